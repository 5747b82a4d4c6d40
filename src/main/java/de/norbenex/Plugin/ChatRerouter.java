package de.norbenex.Plugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ChatRerouter implements Listener {
	
	// Dictionary associating players with their current chat mode
	private static ConcurrentHashMap<UUID, ChatMode> chatmodes = new ConcurrentHashMap<UUID, ChatMode>();

	@EventHandler
	public void chat(AsyncPlayerChatEvent e) {
		
		// Gather information on the player that sends the message 
		
		Player sender = e.getPlayer();
		ChatColor teamColor = getTeamColor(sender);
		ChatColor textColor = ChatColor.WHITE;
		
		Set<Player> recepients = new HashSet<Player>();
		
		// In case there's no ChatMode for the player put her/him into Global chat
		
		if (!chatmodes.containsKey(sender.getUniqueId())) {
			
			chatmodes.put(e.getPlayer().getUniqueId(), new ChatMode(Chat.GLOBAL));
			recepients.addAll(e.getRecipients());
		}
		else {
			
			// Acquire text color and send message according to the ChatMode
			
			Chat mode = chatmodes.get(sender.getUniqueId()).getType();
			textColor = mode.getColor();
			
			switch (mode) {
				case GLOBAL:

					for (Player p : e.getRecipients())
						recepients.add(p);
					break;
	
				case TEAM:

					// Move player back to global chat if they have left their team
					
					if (sender.getScoreboard().getPlayerTeam(sender) == null) {
						
						chatmodes.put(sender.getUniqueId(), new ChatMode(Chat.GLOBAL));
						sender.sendMessage(ChatColor.RED + "You aren't in any team, you have been moved back to global chat");
						e.setCancelled(true);
						break;
					}
					
					recepients = getTeam(sender);
					textColor = teamColor;
					break;
	
				case WHISPER:
					
					UUID recepientID = chatmodes.get(sender.getUniqueId()).getPrivateChatPartner();
					
					recepients = getPrivateChatPartner(sender, recepientID);
						
					// Check if recepient is available and otherwise move player back to global
					// chat and notify the sender
					
					if (recepients.isEmpty()) {
						
						chatmodes.remove(sender.getUniqueId());
						sender.sendMessage(ChatColor.RED + "Your chatparnter isn't available, you have been moved back to global chat");
						e.setCancelled(true);
					}
	
					break;
				
				case GROUP:

					recepients = getGroup(sender);
					
					// Move player back to global chat if they are the only player left in the group
					
					if (recepients.size() < 2) {
						
						chatmodes.put(sender.getUniqueId(), new ChatMode(Chat.GLOBAL));
						sender.sendMessage(ChatColor.RED + "Your group has disbanded, you have been moved back to global chat");
						e.setCancelled(true);
					}
	
					break;
				
				case STAFF:
					
					recepients = getStaff(sender);
					break;
					
				default:
					break;
			}
		}
			
		// Insert recepients into e.getrecepients and set message format
		
		e.getRecipients().clear();
		
		for (Player p : recepients)
			e.getRecipients().add(p);
		
		e.setFormat("<" + teamColor + "%1$s" + ChatColor.RESET + ">" + textColor + " %2$s");
	}
	
	private Set<Player> getTeam(Player player) {
		
		// Get the sending players team and save all online players 
		// in the set team
		
		Set<OfflinePlayer> offlineTeam = player.getScoreboard().getPlayerTeam(player).getPlayers();
		HashSet<Player> team = new HashSet<Player>();
		
		for (OfflinePlayer p : offlineTeam) {
			
			if (!p.isOnline()) {
				
				continue;
			}
			
			team.add(p.getPlayer());
		}
		
		return team;
	}
	
	private Set<Player> getPrivateChatPartner(Player sender, UUID recepientID) {
		
		HashSet<Player> result = new HashSet<Player>();
		
		// Check if the recepient is online; the sender is added too unless
		// they chose to send a message to themself

		if (Bukkit.getOfflinePlayer(recepientID) != null && Bukkit.getOfflinePlayer(recepientID).isOnline()) {
			
			Player recepient = Bukkit.getServer().getPlayer(recepientID);
			result.add(recepient);
			
			if (!recepient.equals(sender)) {
				
				result.add(sender);
			}
			
			updateRecentChat(recepient, new ChatMode(sender.getUniqueId()));
		}
		
		return result;
	}
	
	private Set<Player> getGroup(Player sender) {
		
		ArrayList<UUID> groupChatPartners = chatmodes.get(sender.getUniqueId()).getGroupChatPartner();
		HashSet<Player> group = new HashSet<Player>();
		
		// Skip disconnected players and acquire online players
		
		for (UUID id : groupChatPartners) {
			
			if (Bukkit.getPlayer(id) == null || !Bukkit.getPlayer(id).isOnline()) {
				
				continue;
			}
			
			group.add(Bukkit.getPlayer(id));
			
			if (id.equals(sender.getUniqueId())) {
				
				continue;
			}
			
			updateRecentChat(Bukkit.getPlayer(id), new ChatMode(groupChatPartners));
		}
		
		return group;
	}
	
	private Set<Player> getStaff(Player sender) {
		
		HashSet<Player> staff = new HashSet<Player>();
		
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			
			if (!player.isOp())
				continue;
			
			staff.add(player);
		}
		
		return staff;
	}
	
	public static void addChatmode(Player player, ChatMode chatmode) {
		
		chatmodes.put(player.getUniqueId(), chatmode);
	}
	
	public static void removeChatmode(Player player) {
		
		if (chatmodes.containsKey(player.getUniqueId()))
			chatmodes.remove(player.getUniqueId());
	}
	
	public static void switchToPrivateChat(Player sender, Player recepient) {
		
		UUID recepientID = recepient.getUniqueId();
		
		if (Bukkit.getOfflinePlayer(recepientID) != null && Bukkit.getOfflinePlayer(recepientID).isOnline())
			chatmodes.put(sender.getUniqueId(), new ChatMode(recepientID));
		else
			sender.sendMessage(ChatColor.RED+ "That player is not available");
	}
	
	public static Chat getPlayerChat(Player player) {
		
		if (chatmodes.containsKey(player.getUniqueId()))
			return chatmodes.get(player.getUniqueId()).getType();
		
		return Chat.NONE;
	}
	
	public static ChatMode getMostRecentChat(UUID playerID) {
		
		if (chatmodes.containsKey(playerID) && chatmodes.get(playerID).getMostRecentChatMode() != null)
			return chatmodes.get(playerID).getMostRecentChatMode();
		
		return null;
	}
	
	public static void updateRecentChat(Player player, ChatMode recentChatMode) {
		
		ChatMode chatMode = recentChatMode.clone();
		
		if (chatmodes.containsKey(player.getUniqueId())) {
			
			chatmodes.get(player.getUniqueId()).setMostRecentChatMode(chatMode);
		}
		else {

			ChatMode newChatMode = new ChatMode(Chat.GLOBAL);
			newChatMode.setMostRecentChatMode(chatMode);
			chatmodes.put(player.getUniqueId(), newChatMode);
		}
	}
	
	
	private static ChatColor getTeamColor(Player player) {
		
		return (player.getScoreboard().getPlayerTeam(player) != null) ? player.getScoreboard().getPlayerTeam(player).getColor() : ChatColor.WHITE;
	}
	
	@EventHandler
	public void playerJoin(PlayerJoinEvent e) {
		
		chatmodes.put(e.getPlayer().getUniqueId(), new ChatMode(Chat.GLOBAL));
	}
}
