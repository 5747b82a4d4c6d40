/*
 * Handles the staff chat command: a player not already in staff chat gets a new staff ChatMode
 * registered through ChatRerouter and a gray confirmation, while one already there is only told
 * so.
 */
package alrono.teamchat.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor
{

    @Override
    public boolean onCommand( CommandSender sender, Command cmd, String label, String[ ] args )
    {
        if ( sender instanceof Player )
        {
            final Player player = ( Player ) sender;
            // The player's current chat is read back from ChatRerouter, so a repeat command does
            // not register a second staff mode.
            if ( ChatRerouter.getPlayerChat( player ) != Chat.STAFF )
            {
                final ChatMode mode = new ChatMode( Chat.STAFF );
                ChatRerouter.addChatmode( player, mode );
                player.sendMessage( ChatColor.GRAY + "You have been moved to staff chat" );
            }
            else
            {
                player.sendMessage( "You already are in staff chat" );
            }
            return true;
        }
        // Non-player senders such as the console get false, which makes Bukkit show the command's
        // usage message.
        return false;
    }
}
