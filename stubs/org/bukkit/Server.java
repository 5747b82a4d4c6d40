// Stand-in for the Minecraft server, not the real one: it loads the plugin that plugin.yml names,
// keeps the players and the scoreboard, runs commands and chat lines, and prints every message that
// a player or the console receives as "[NAME] text". Its main reads one action a line from
// standard input:
//   join NAME [op] | quit NAME | team TEAM COLOR NAME... | leave NAME | NAME: /command args | console: /command args | NAME: text
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.Scoreboard;

public class Server {

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Scoreboard scoreboard = new Scoreboard();
	private final PluginManager pluginManager = new PluginManager(this);
	private final PrintStream out;
	private final CommandSender console = new CommandSender() {

		@Override
		public void sendMessage(String message) {
			print("console", message);
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};

	/** Starts a server in this folder and loads the plugin, whose data folder is plugins/NAME in it. */
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		pluginManager.loadPlugin(new File(folder, "plugins"));
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(server::run);
	}

	/** Carries out one console line. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		int colon = line.indexOf(": ");
		if (words[0].equals("join")) {
			Player player = (Player) getOfflinePlayer(words[1]);
			player.setOp(words.length > 2 && words[2].equals("op"));
			player.setOnline(true);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			((Player) getOfflinePlayer(words[1])).setOnline(false);
		} else if (words[0].equals("team")) {
			scoreboard.addToTeam(words[1], ChatColor.valueOf(words[2]), Arrays.asList(words).subList(3, words.length));
		} else if (words[0].equals("leave")) {
			scoreboard.getEntryTeam(words[1]).getEntries().remove(words[1]);
		} else if (colon > 0) {
			String name = line.substring(0, colon).trim();
			String text = line.substring(colon + 2);
			CommandSender sender = name.equals("console") ? console : getPlayer(name);
			if (sender == null) {
				print(name, "is not online");
			} else if (text.startsWith("/")) {
				dispatchCommand(sender, text.substring(1));
			} else if (sender instanceof Player) {
				chat((Player) sender, text);
			}
		}
	}

	/** Runs a command; when its executor returns false, or none was set, the sender gets its usage. */
	private void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
	}

	private void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, new LinkedHashSet<Player>(getOnlinePlayers()));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player recipient : event.getRecipients()) {
				recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), message));
			}
		}
	}

	public void print(String name, String text) {
		out.println("[" + name + "] " + text);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public Collection<Player> getOnlinePlayers() {
		Collection<Player> online = new ArrayList<Player>();
		for (Player player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online;
	}

	/** The online player of that name, or null. */
	public Player getPlayer(String name) {
		return players.containsKey(name) ? players.get(name).getPlayer() : null;
	}

	public Player getPlayer(UUID id) {
		OfflinePlayer player = getOfflinePlayer(id);
		return player == null ? null : player.getPlayer();
	}

	/** The player of that name, known from now on if the server did not know them yet. */
	public OfflinePlayer getOfflinePlayer(String name) {
		return players.computeIfAbsent(name, newName -> new Player(newName, this));
	}

	/** The player who has this id, or null if nobody known has it. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player player : players.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}
}
