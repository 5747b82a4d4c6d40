/*
 * Handles /groupchat: it builds a member list from the sender plus each online named player, puts
 * the sender into GROUP mode with that list, stores the group as every other member's reply
 * target, and sends each member a notice naming the group.
 */
package de.norbenex.Plugin;

import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GroupChat implements CommandExecutor  {

	@Override
	public boolean onCommand(CommandSender sender, Command comd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			ArrayList<UUID> players = new ArrayList<UUID>();
			
			// The sender goes first, so the group has at least one member even when no name
			// resolves.
			players.add(player.getUniqueId());
			
			// Add all the players from the command arguments to the temporary group
			
			for (String name : args) {
				
				if (Bukkit.getOfflinePlayer(name) != null && Bukkit.getOfflinePlayer(name).isOnline()){
					
					UUID id = Bukkit.getPlayer(name).getUniqueId();
					
					// Skips duplicates, such as a name given twice or the sender's own name.
					if (!players.contains(id))
						players.add(id);
				}
				else {
					
					sender.sendMessage(ChatColor.RED + "The player " + name + " isn't available");
				}
			}
			
			// Move the sender into the new group chat; the other members get it
			// as their most recent chat so they can use the reply-command
			
			ChatRerouter.addChatmode(player, new ChatMode(players));
			
			for (UUID id : players) {
				
				Player recepient = Bukkit.getPlayer(id);
				
				if (!id.equals(player.getUniqueId())) {
					
					ChatRerouter.updateRecentChat(recepient, new ChatMode(players));
				}
				
				recepient.sendMessage(ChatColor.GRAY + getNotification(player, recepient, players));
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Joins member names with commas and a final "and", writing You for the reader. With three
	 * members, i=0 gets a comma, i=1 gets "and", and i=2 gets nothing. With two members, i=0 gets
	 * "and".
	 */
	private String getNotification(Player sender, Player recepient, ArrayList<UUID> players) {
		
		String result = sender.getDisplayName() + " started a group chat with ";
		
		for (int i = 0; i<players.size(); i++) {
			
			Player groupMember = Bukkit.getPlayer(players.get(i));
			
			result = (groupMember.equals(recepient)) ? (result + "You") : (result + Bukkit.getPlayer(players.get(i)).getDisplayName());
			
			if (i <= players.size() - 2) {
				
				result = (i > players.size() - 3) ? (result + " and ") : (result + ", ");
			}
		}
		
		return result;
	}

}
