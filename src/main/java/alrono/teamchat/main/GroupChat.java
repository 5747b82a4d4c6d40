/*
 * Handles the group chat command. It builds a member list from the sender and each named online
 * player, puts the sender into that group chat, and makes the group the reply target for the other
 * members. Every member, the sender included, is told who is in the group.
 */
package alrono.teamchat.main;

import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GroupChat implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command comd, String label, String[] args) {

		if (sender instanceof Player) {
			Player player = (Player) sender;

			// The sender is always the first member. Names that are offline or unknown are
			// reported, and the same player named twice is added only once.
			ArrayList<UUID> players = new ArrayList<UUID>();
			players.add(player.getUniqueId());
			for (String name : args) {
				Player receiver = Bukkit.getPlayer(name);
				if (receiver != null && receiver.isOnline()) {
					UUID id = receiver.getUniqueId();
					if (!players.contains(id)) {
						players.add(id);
					}
					continue;
				} else {
					sender.sendMessage(ChatColor.RED + "The player " + name + " isn't available");
				}
			}
			ChatRerouter.addChatmode(player, new ChatMode(players));
			for (UUID id : players) {
				Player recepient = Bukkit.getPlayer(id);
				if (!id.equals(player.getUniqueId())) {
					// The other members are not moved into the group; they can join it with the
					// reply command.
					ChatRerouter.updateRecentChat(recepient, new ChatMode(players));
				}
				recepient.sendMessage(ChatColor.GRAY + getNotification(player, recepient, players));
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Joins the names with ", " and puts " and " before the last one, writing "You" for the
	 * recipient. For three members: i=0 adds ", ", i=1 adds " and ", i=2 adds nothing, giving "A,
	 * You and C". With only the sender it reads "... started a group chat with You" when sent to
	 * the sender.
	 */
	private String getNotification(Player sender, Player recepient, ArrayList<UUID> players) {

		String result = sender.getDisplayName() + " started a group chat with ";
		for (int i = 0; i < players.size(); i++) {
			Player groupMember = Bukkit.getPlayer(players.get(i));
			if (groupMember.equals(recepient)) {
				result += "You";
			} else {
				result += Bukkit.getPlayer(players.get(i)).getDisplayName();
			}

			if (i <= players.size() - 2) {
				if (i > players.size() - 3) {
					result += " and ";
				} else {
					result += ", ";
				}
			}
		}
		return result;
	}
}
