/*
 * Handles /staffchat by putting a player sender into STAFF mode, whose messages ChatRerouter
 * delivers only to online operators. Repeating the command just reports the current mode.
 */
package de.norbenex.Plugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			if (ChatRerouter.getPlayerChat(player) != Chat.STAFF) {
				
				// Create new ChatMode and add it to ChatRerouter

				ChatMode mode = new ChatMode(Chat.STAFF);
				// Replacing the entry drops any stored reply target for this player.
				ChatRerouter.addChatmode(player, mode);	
				
				player.sendMessage(ChatColor.GRAY + "You have been moved to staff chat");
			}
			else {
				
				player.sendMessage("You already are in staff chat");
			}
			
			return true;
		}
		
		return false;
	}
}
