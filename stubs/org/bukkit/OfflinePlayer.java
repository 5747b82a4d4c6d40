// Stand-in for the Bukkit API of the Minecraft server, not the real one: a player the server has
// known, online or not.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

	String getName();

	boolean isOnline();

	/** The player while online, else null. */
	Player getPlayer();
}
