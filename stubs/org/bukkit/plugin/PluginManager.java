// Stand-in for the Bukkit API of the Minecraft server, not the real one: loads the plugin that
// plugin.yml names, turns it on and off, and hands events to its listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Creates the class that plugin.yml names as main, with its data folder in pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public void loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name), server, (Map<String, Map<String, Object>>) description.get("commands"));
		plugins.put(name, plugin);
		enablePlugin(plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** The command that a loaded plugin declares under this name, or null. */
	public PluginCommand getCommand(String name) {
		for (JavaPlugin plugin : plugins.values()) {
			if (plugin.getCommand(name) != null) {
				return plugin.getCommand(name);
			}
		}
		return null;
	}

	public void enablePlugin(Plugin plugin) {
		server.print(plugin.getName(), "Enabling " + plugin.getName());
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		server.print(plugin.getName(), "Disabling " + plugin.getName());
		plugin.onDisable();
		listeners.values().removeIf(plugin::equals);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Calls each @EventHandler method whose parameter takes this event. */
	public void callEvent(Object event) {
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
