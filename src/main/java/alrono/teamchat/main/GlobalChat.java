package alrono.teamchat.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /globalchat: removing the player's mode puts them back in global chat, which ChatRerouter gives
 * every player without one.
 */
public class GlobalChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(ChatRerouter.getPlayerChat(player) != Chat.GLOBAL) {
				ChatRerouter.removeChatmode(player);
				player.sendMessage(ChatColor.GRAY + "You have been moved to Global Chat");
			} else {
				player.sendMessage(ChatColor.GRAY + "You already are in Global Chat");
			}
			return true;
		}
		return false;
	}
}
