// Stand-in for the Bukkit API of the Minecraft server, not the real one: a chat line, which the
// server delivers to the recipients in the format unless a listener cancels it.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

	private final Player player;
	private final Set<Player> recipients;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, Set<Player> recipients) {
		this.player = player;
		this.recipients = recipients;
	}

	public Player getPlayer() {
		return player;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
