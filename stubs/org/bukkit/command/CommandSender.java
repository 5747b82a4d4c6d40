// Stand-in for the Bukkit API of the Minecraft server, not the real one: a player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean isOp();
}
