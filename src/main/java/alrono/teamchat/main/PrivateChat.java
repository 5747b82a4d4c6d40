/*
 * Handles the private chat command: it switches the sender to private chat with the named online
 * player and makes the sender that player's reply target.
 */
package alrono.teamchat.main;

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
		if(sender instanceof Player) {
			Player player = (Player) sender;
			// Returning false makes Bukkit show the command's usage text as well as this message.
			if(args.length < 1) {
				player.sendMessage(ChatColor.RED + "Please specify who you want to chat with");
				return false;
			}
			String recepientName = args[0];
			Player recepient = Bukkit.getPlayer(recepientName) ;
			if(recepient != null && recepient.isOnline()) {
				UUID recepientID = recepient.getUniqueId();
				ChatRerouter.addChatmode(player, new ChatMode(recepientID));
				// Lets the recipient answer with the reply command before any message has been
				// sent.
				ChatRerouter.updateRecentChat(recepient, new ChatMode(player.getUniqueId()));
				player.sendMessage(ChatColor.GRAY + "You have been moved to Private Chat with " + args[0]);
			} else {
				player.sendMessage(ChatColor.RED + "The player " + args[0] + " is not available");
			}
			// Returns true even when the recipient is unavailable, since that case already sent
			// its own message.
			executed = true;
		}
		return executed;
	}
}
