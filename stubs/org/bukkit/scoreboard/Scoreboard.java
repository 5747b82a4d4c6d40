// Stand-in for the Bukkit API of the Minecraft server, not the real one: the server's one
// scoreboard, whose teams hold player names.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Scoreboard {

	private final Map<String, Team> teams = new HashMap<String, Team>();

	/** Sets the team's colour and moves the names onto it from any other team. */
	public void addToTeam(String teamName, ChatColor color, Collection<String> entries) {
		for (Team team : teams.values()) {
			team.getEntries().removeAll(entries);
		}
		Team team = teams.computeIfAbsent(teamName, name -> new Team());
		team.setColor(color);
		team.getEntries().addAll(entries);
	}

	/** The team holding this name, or null. */
	public Team getEntryTeam(String entry) {
		for (Team team : teams.values()) {
			if (team.getEntries().contains(entry)) {
				return team;
			}
		}
		return null;
	}

	public Team getPlayerTeam(OfflinePlayer player) {
		return getEntryTeam(player.getName());
	}
}
