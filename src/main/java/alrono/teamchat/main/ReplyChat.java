/*
 * Handles the reply command by switching the player to the chat mode most recently recorded for
 * them by an incoming private or group chat.
 */
package alrono.teamchat.main;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReplyChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
				
		if(sender instanceof Player) {
			Player player = (Player) sender;
			UUID playerID = player.getUniqueId();
			ChatMode newMode = ChatRerouter.getMostRecentChat(playerID);
			if(newMode != null) {
				// The stored mode object becomes the active mode itself. Being a clone, it carries
				// no reply target until someone messages the player again.
				ChatRerouter.addChatmode(player, newMode);
				// The type prints as its lowercase label, for example "private chat".
				player.sendMessage(ChatColor.GRAY + "You have been moved to " + newMode.getType() +  " chat");
			} else {
				player.sendMessage(ChatColor.RED + "There is nobody to reply to");
			}
			
			return true;
		} else {
			return false;
		}
	}
}
