/*
 * Handles /teamchat. For an operator, /teamchat reload disables and re-enables the plugin looked
 * up by name. Otherwise, a player on a scoreboard team is switched to TEAM mode.
 */
package de.norbenex.Plugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class TeamChat implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		//If an operator typed /teamchat reload then it reloads the plugin

		
		if (args.length == 1 && "reload".equals(args[0]) && sender.isOp()) {
			
			// The reload branch comes before the Player check, so a non-player sender that passes
			// isOp can use it too.
			Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("TeamChat");
			Bukkit.getServer().getPluginManager().disablePlugin(plugin);
			Bukkit.getServer().getPluginManager().enablePlugin(plugin);
			return true;
		}
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			// Team membership is checked here and again on each chat message, where a player who
			// left their team is moved back to global.
			if (player.getScoreboard().getPlayerTeam(player) != null) {
				
				if (ChatRerouter.getPlayerChat(player) != Chat.TEAM) {
					
					// Create new ChatMode and add it to ChatRerouter

					ChatMode mode = new ChatMode(Chat.TEAM);
					ChatRerouter.addChatmode(player, mode);	
					
					player.sendMessage(ChatColor.GRAY + "You have been moved to Team Chat");
				}
				else {
					
					player.sendMessage(ChatColor.GRAY + "You already are in Team Chat");
				}
			}
			else {
				
				player.sendMessage(ChatColor.RED + "You aren't in any team");
			}
			
			return true;
		}
		
		return false;
	}
}
