// Stand-in for the Bukkit API of the Minecraft server, not the real one: a plugin's data folder,
// commands and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private String name;
	private File dataFolder;
	private Server server;
	private FileConfiguration config;

	/** Called by the server when it loads the plugin, before onEnable. */
	public void init(String name, File dataFolder, Server server, Map<String, Map<String, Object>> commands) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.server = server;
		commands.forEach((command, properties) -> this.commands.put(command, new PluginCommand((String) properties.get("usage"))));
	}

	@Override
	public String getName() {
		return name;
	}

	/** The command that plugin.yml declares under this name, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}

	/** Copies the config.yml resource into the data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(resource, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Reads the data folder's config.yml on the first call and keeps it until reloadConfig. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads the data folder's config.yml again. */
	@Override
	@SuppressWarnings("unchecked")
	public void reloadConfig() {
		try (Reader reader = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
			config = new FileConfiguration((Map<String, Object>) ConfigurationSerialization.deserialize(new Yaml().load(reader)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
