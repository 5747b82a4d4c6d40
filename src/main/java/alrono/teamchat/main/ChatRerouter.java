/*
 * Routes every chat message according to the sender's stored ChatMode. It picks the recipients,
 * moves the sender back to global chat when the target is gone, and writes the message format from
 * that mode's ChatmodeConfig. The static chatmodes map, keyed by player UUID, is shared with the
 * command executors, which set modes and reply targets through the static methods. A player's mode
 * is reset to global on join.
 */
package alrono.teamchat.main;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Team;

import alrono.teamchat.config.ChatmodeConfig;
import alrono.teamchat.config.EnabledChats;

public class ChatRerouter implements Listener {	
	
	/**
	 * Written from the asynchronous chat thread as well as by commands and join events, so a
	 * concurrent map is used.
	 */
	private static ConcurrentHashMap<UUID, ChatMode> chatmodes = new ConcurrentHashMap<UUID, ChatMode>();

	/**
	 * Steps: make sure the sender has a mode (GLOBAL by default), look up the config for that
	 * type, choose the recipients by type, replace the event's recipients, then set the format.
	 */
	@EventHandler
	public void chat(AsyncPlayerChatEvent e) {
		
		Player sender = e.getPlayer();
		ChatColor teamColor = getTeamColor(sender);
		Set<Player> recepients = new HashSet<Player>();
		if(!chatmodes.containsKey(sender.getUniqueId())) {
			chatmodes.put(e.getPlayer().getUniqueId(), new ChatMode(Chat.GLOBAL));
		} 
		Chat mode = chatmodes.get(sender.getUniqueId()).getType();
		ChatColor textColor = mode.getColor();
		// The color comes from the config, not from the enum. It is null only when the config asks
		// for the team color, which is handled in the TEAM case.
		ChatmodeConfig config = EnabledChats.getConfiguration().get(mode);
		textColor = config.getColor();
		switch(mode) {
			case GLOBAL:
				// Global chat keeps the recipients the server already chose.
				for(Player p : e.getRecipients()) {
					recepients.add(p);
				}
				break;
			case TEAM:
				// A sender who has left their team goes back to global chat and the message is dropped.
				if(sender.getScoreboard().getEntryTeam(sender.getName()) == null) {
					chatmodes.put(sender.getUniqueId(), new ChatMode(Chat.GLOBAL));
					sender.sendMessage(ChatColor.RED + "You aren't in any team, you have been moved back to global chat");
					e.setCancelled(true);
					return;
				}
				// The sender is known to be in a team here, which getTeam needs.
				recepients = getTeam(sender);
				if(textColor == null) {
					textColor = teamColor;
				}
				break;
			case PRIVATE:
				UUID recepientID = chatmodes.get(sender.getUniqueId()).getPrivateChatPartner();
				recepients = getPrivateChatPartner(sender, recepientID);
				// An empty set means the partner is offline, so the message is cancelled rather
				// than sent to nobody.
				if(recepients.isEmpty()) {
					chatmodes.put(sender.getUniqueId(), new ChatMode(Chat.GLOBAL));
					sender.sendMessage(ChatColor.RED + "Your chatparnter isn't available, you have been moved back to global chat");
					e.setCancelled(true);
					return;
				}
				break;
			case GROUP:
				recepients = getGroup(sender);
				// Fewer than two online members means nobody besides the sender would get the
				// message.
				if(recepients.size()<2) {
					chatmodes.put(sender.getUniqueId(), new ChatMode(Chat.GLOBAL));
					sender.sendMessage(ChatColor.RED + "Your group has disbanded, you have been moved back to global chat");
					e.setCancelled(true);
					return;
				}
				break;
			case STAFF:
				// Only operators receive staff messages; the sender is included only if they are
				// an operator.
				recepients = getStaff(sender);
				break;
		}
		e.getRecipients().clear();
		for(Player p : recepients) {
			e.getRecipients().add(p);
		}			
		// In the chat event format, %1$s is the sender's display name and %2$s the message. With
		// the default GLOBAL config this gives "<" + team color + name + reset + ">" + white + "
		// message".
		e.setFormat(config.getBeforeName() + teamColor + "%1$s" + ChatColor.RESET + config.getAfterName() + config.getSeperator() + textColor + " %2$s");
	}
	
	public void chatOld(AsyncPlayerChatEvent e) {
		
		Player sender = e.getPlayer();
		ChatColor teamColor = getTeamColor(sender);
		ChatColor textColor = ChatColor.WHITE;
		Set<Player> recepients = new HashSet<Player>();
		if(!chatmodes.containsKey(sender.getUniqueId())) {
			chatmodes.put(e.getPlayer().getUniqueId(), new ChatMode(Chat.GLOBAL));
		} else {
			Chat mode = chatmodes.get(sender.getUniqueId()).getType();
			textColor = mode.getColor();
			switch(mode) {
				case GLOBAL:
					for(Player p : e.getRecipients()) {
						recepients.add(p);
					}
					break;
				case TEAM:
					recepients = getTeam(sender);
					textColor = teamColor;
					break;
				case PRIVATE:
					UUID recepientID = chatmodes.get(sender.getUniqueId()).getPrivateChatPartner();
					recepients = getPrivateChatPartner(sender, recepientID);
					if(recepients.isEmpty()) {
						chatmodes.remove(sender.getUniqueId());
						sender.sendMessage(ChatColor.RED + "Your chatparnter isn't available, you have been moved back to global chat");
						e.setCancelled(true);
					}
					break;
				case GROUP:
					recepients = getGroup(sender);
					if(recepients.size()<2) {
						chatmodes.put(sender.getUniqueId(), new ChatMode(Chat.GLOBAL));
						sender.sendMessage(ChatColor.RED + "Your group has disbanded, you have been moved back to global chat");
						e.setCancelled(true);
					}
					break;
				case STAFF:
					recepients = getStaff(sender);
					break;
			}
		}
		e.getRecipients().clear();
		for(Player p : recepients) {
			e.getRecipients().add(p);
		}			
		e.setFormat("<" + teamColor + "%1$s" + ChatColor.RESET + ">" + textColor + " %2$s");
	}
	
	/**
	 * Needs the player to be in a team, otherwise getEntryTeam returns null. Entries that do not
	 * match an online player are skipped.
	 */
	private Set<Player> getTeam(Player player) {
		
		Set<String> players = player.getScoreboard().getEntryTeam(player.getName()).getEntries();
		HashSet<Player> team = new HashSet<Player>();
		for(String name : players) {
			Player teamMember = Bukkit.getPlayer(name);
			if(teamMember != null) {
				team.add(teamMember);
			}
		}
		return team;
	}

	/**
	 * Returns an empty set if the partner is offline. Otherwise it returns the partner and the
	 * sender (once, if they are the same player), and makes the sender the partner's reply target.
	 */
	@SuppressWarnings("deprecation")
	private Set<Player> getPrivateChatPartner(Player sender, UUID recepientID) {
		
		HashSet<Player> result = new HashSet<Player>();
		if(Bukkit.getOfflinePlayer(recepientID) != null && Bukkit.getOfflinePlayer(recepientID).isOnline()) {
			Player recepient = Bukkit.getServer().getPlayer(recepientID);
			result.add(recepient);
			if(!recepient.equals(sender)) {
				result.add(sender);
			}
			updateRecentChat(recepient, new ChatMode(sender.getUniqueId()));
		} 
		return result;
	}
	
	/**
	 * Collects the online members of the sender's group and makes the group the reply target for
	 * each online member.
	 */
	private Set<Player> getGroup(Player sender) {
		
		ArrayList<UUID> groupChatPartners = chatmodes.get(sender.getUniqueId()).getGroupChatPartner();
		HashSet<Player> group = new HashSet<Player>();
		for(UUID id : groupChatPartners) {
			// Members who logged off are skipped
			if(Bukkit.getPlayer(id) == null || !Bukkit.getPlayer(id).isOnline()) {
				continue;
			}
			group.add(Bukkit.getPlayer(id));
			if(id == sender.getUniqueId()) {
				continue;
			}
			updateRecentChat(Bukkit.getPlayer(id), new ChatMode(groupChatPartners));
		}
		return group;
	}
	
	/**
	 * Collects every online operator.
	 */
	private Set<Player> getStaff(Player sender) {
		
		HashSet<Player> staff = new HashSet<Player>();
		for(Player player : Bukkit.getServer().getOnlinePlayers()) {
			if(!player.isOp()) {
				continue;
			}
			staff.add(player);
			
		}
		return staff;
	}
	
	public static void addChatmode(Player player, ChatMode chatmode) {
		
		chatmodes.put(player.getUniqueId(), chatmode);
	}
	
	public static void removeChatmode(Player player) {
		
		if(chatmodes.containsKey(player.getUniqueId())) {
			chatmodes.remove(player.getUniqueId());
		}
	}

	@SuppressWarnings("deprecation")
	public static void switchToPrivateChat(Player sender, Player recepient) {
		
		UUID recepientID = recepient.getUniqueId();
		if(Bukkit.getOfflinePlayer(recepientID) != null && Bukkit.getOfflinePlayer(recepientID).isOnline()) {
			chatmodes.put(sender.getUniqueId(), new ChatMode(recepientID));
		} else {
			sender.sendMessage(ChatColor.RED + "That player is not available");
		}
	}
	
	/**
	 * NONE means the player has no stored mode, which is not the same as GLOBAL.
	 */
	public static Chat getPlayerChat(Player player) {
		
		if(chatmodes.containsKey(player.getUniqueId())) {
			return chatmodes.get(player.getUniqueId()).getType();
		} else {
			return Chat.NONE;
		}
	}
	
	/**
	 * Returns null when the player has no entry or nobody has messaged them yet.
	 */
	public static ChatMode getMostRecentChat(UUID playerID) {
		
		if (chatmodes.containsKey(playerID) && chatmodes.get(playerID).getMostRecentChatMode() != null) {
			return chatmodes.get(playerID).getMostRecentChatMode();
		}
		return null;
	}
	
	/**
	 * Stores a clone, so a later change to the passed mode's group list does not alter the reply
	 * target. A player without an entry gets a GLOBAL mode that carries the reply target.
	 */
	public static void updateRecentChat(Player player, ChatMode recentChatMode) {
		
		ChatMode chatMode = recentChatMode.clone();
		if(chatmodes.containsKey(player.getUniqueId())) {
			chatmodes.get(player.getUniqueId()).setMostRecentChatMode(chatMode);
		} else {
			ChatMode newChatMode = new ChatMode(Chat.GLOBAL);
			newChatMode.setMostRecentChatMode(chatMode);
			chatmodes.put(player.getUniqueId(), newChatMode);
		}	
		
		
	}
	
	/**
	 * Players without a team get WHITE.
	 */
	@SuppressWarnings("deprecation")
	private static ChatColor getTeamColor(Player player) {
		
		Team team = player.getScoreboard().getEntryTeam(player.getName());
		return team == null ? ChatColor.WHITE : team.getColor();
	}

	/**
	 * Joining replaces any stored mode, which also clears the reply target.
	 */
	@EventHandler
	public void playerJoin(PlayerJoinEvent e) {
		chatmodes.put(e.getPlayer().getUniqueId(), new ChatMode(Chat.GLOBAL));
	}
	
}
