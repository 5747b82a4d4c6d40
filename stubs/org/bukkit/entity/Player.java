// Stand-in for the Bukkit API of the Minecraft server, not the real one: a player, whose messages
// the stand-in Server prints.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements OfflinePlayer, CommandSender {

	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final Server server;
	private boolean online;
	private boolean op;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Always the plain name here, since this stub has no setDisplayName. In Bukkit a plugin can
	 * change the display name.
	 */
	public String getDisplayName() {
		return name;
	}

	public Scoreboard getScoreboard() {
		return server.getScoreboard();
	}

	@Override
	public void sendMessage(String message) {
		server.print(name, message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}
}
