// Stand-in for the Bukkit API of the Minecraft server, not the real one.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	void onEnable();

	void onDisable();

	void reloadConfig();
}
