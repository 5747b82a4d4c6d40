/*
 * Handles /reply by moving the player to the chat mode stored as their most recent one, which is
 * set when someone whispers them or adds them to a group.
 */
package de.norbenex.Plugin;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReplyChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
			
			Player player = (Player) sender;
			UUID playerID = player.getUniqueId();
			
			// Check if player has a most recent chat, 
			// then move to that chat mode 
			
			ChatMode newMode = ChatRerouter.getMostRecentChat(playerID);
			
			if (newMode != null) {
				
				// The new mode is a clone with no most recent mode of its own, so a second /reply
				// finds nothing until another whisper or group arrives.
				ChatRerouter.addChatmode(player, newMode);
				player.sendMessage(ChatColor.GRAY + "You have been moved to " + newMode.getType() + " chat");
			}
			else {
				
				player.sendMessage(ChatColor.RED + "There is nobody to reply to");
			}
			
		return true;
		}
		
		return false;
	}

}
