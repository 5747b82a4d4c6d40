/*
 * Handles /privatechat <name>: if the named player is online, the sender goes into whisper mode
 * with them and becomes that player's reply target; otherwise the sender gets an error.
 */
package de.norbenex.Plugin;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PrivateChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		boolean executed = false;
		
		if (sender instanceof Player) {
			
			Player player = (Player) sender;
			
			// Returning false makes the server also show the command's usage text.
			if (args.length < 1) {
				
				player.sendMessage(ChatColor.RED + "Please specify who you want to chat with");
				return false;
			}
				 
			String recepient = args[0];
			
			if (Bukkit.getOfflinePlayer(recepient) != null && Bukkit.getOfflinePlayer(recepient).isOnline()) {
				
				UUID recepientID = Bukkit.getPlayer(recepient).getUniqueId();
				
				ChatRerouter.addChatmode(player, new ChatMode(recepientID));
				ChatRerouter.updateRecentChat(Bukkit.getPlayer(recepient), new ChatMode(player.getUniqueId()));

				player.sendMessage(ChatColor.GRAY + "You have been moved to Private Chat with " + args[0]);
			}
			else {
				
				player.sendMessage(ChatColor.RED + "The player " + args[0] + " is not available");
			}
			
			// True for any player sender, even when the target was offline, because an error was
			// already sent.
			executed = true;
		}
		
		return executed;
	}
}
