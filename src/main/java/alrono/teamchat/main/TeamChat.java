/*
 * Handles the team chat command. An op sending exactly "reload" restarts the TeamChat plugin;
 * otherwise a player who is on a scoreboard team is switched to team chat through ChatRerouter,
 * with red or gray feedback.
 */
package alrono.teamchat.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class TeamChat implements CommandExecutor
{

    @Override
    public boolean onCommand( CommandSender sender, Command cmd, String label, String[ ] args )
    {
        // Only the inner if belongs to this check, so a non-op "reload" or any other arguments
        // fall through to the player branch below.
        if ( args.length == 1 )
            if ( "reload".equals( args[ 0 ] ) )
            {
                if ( sender.isOp() )
                {
                    // Reload the plugin by disabling it, re-reading its config and re-enabling it
                    final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin( "TeamChat" );
                    Bukkit.getServer().getPluginManager().disablePlugin( plugin );
                    plugin.reloadConfig();
                    Bukkit.getServer().getPluginManager().enablePlugin( plugin );
                    return true;
                }
            }
        if ( sender instanceof Player )
        {
            final Player player = ( Player ) sender;
            // Team membership is looked up by name on the player's own scoreboard; null means no
            // team, so the chat mode is left unchanged.
            if ( player.getScoreboard().getEntryTeam( player.getName() ) == null )
            {
                player.sendMessage( ChatColor.RED + "You aren't in any team" );
            }
            else if ( ChatRerouter.getPlayerChat( player ) != Chat.TEAM )
            {
                ChatRerouter.addChatmode( player, new ChatMode( Chat.TEAM ) );
                player.sendMessage( ChatColor.GRAY + "You have been moved to Team Chat" );
            }
            else
            {
                player.sendMessage( ChatColor.GRAY + "You already are in Team Chat" );
            }
            return true;
        }
        // Reached by senders that are not players and did not complete an op reload, so Bukkit
        // shows the usage message.
        return false;
    }
}
