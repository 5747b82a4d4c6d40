// Stand-in for the Bukkit API of the Minecraft server, not the real one.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Team {

	private final Set<String> entries = new HashSet<String>();
	private ChatColor color;

	/**
	 * Returns the live set, which Server and Scoreboard edit. Bukkit's getEntries returns a copy
	 * that cannot be changed.
	 */
	public Set<String> getEntries() {
		return entries;
	}

	public Set<OfflinePlayer> getPlayers() {
		Set<OfflinePlayer> players = new HashSet<OfflinePlayer>();
		for (String entry : entries) {
			players.add(Bukkit.getOfflinePlayer(entry));
		}
		return players;
	}

	public ChatColor getColor() {
		return color;
	}

	public void setColor(ChatColor color) {
		this.color = color;
	}
}
