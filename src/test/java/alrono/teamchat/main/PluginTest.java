/*
 * Each test writes an optional config, starts a Server from the stubs folder, feeds it console
 * lines and compares what was printed. Server loads the plugin named by plugin.yml and enables it
 * while it is being built, so start must run before run or received, and any config must be on
 * disk by then. Every message a player or the console receives goes into one shared buffer, and
 * run empties that buffer first, so each call returns only its own lines.
 */
package alrono.teamchat.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin in the stand-in server as a server does, then acts through the server's console
 * lines and reads what each player received ("[NAME] text").
 */
class PluginTest {

	/**
	 * JUnit gives each test a new folder, so a config written by one test never reaches another.
	 */
	@TempDir
	Path folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * Stays null until start, so calling run first throws a NullPointerException.
	 */
	private Server server;

	/** Starts the server; the chat entries given become the data folder's config.yml first. */
	private void start(String... chats) throws Exception {
		// With no entries nothing is written and the plugin is left to create its default
		// config.yml, which the first test checks for.
		if (chats.length > 0) {
			Path config = folder.resolve("plugins/TeamChat/config.yml");
			Files.createDirectories(config.getParent());
			// The "==" key names the class that ConfigurationSerialization builds from the map
			// under "configuration". Each entry is indented two spaces so it sits inside that map.
			Files.writeString(config, "configuration:\n  ==: alrono.teamchat.config.EnabledChats\n  " + String.join("\n  ", chats) + "\n");
		}
		// The buffer's "[TeamChat] Enabling TeamChat" line printed here is dropped by the next
		// run.
		server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
	}

	/**
	 * chat("TEAM", "true", "team") gives "TEAM: {enabled: true, color: 'team', seperator: '',
	 * beforeName: '<', afterName: '>'}". The colour is quoted so values like '§a' stay strings.
	 */
	private static String chat(String chat, String enabled, String color) {
		return chat + ": {enabled: " + enabled + ", color: '" + color + "', seperator: '', beforeName: '<', afterName: '>'}";
	}

	/** Runs the lines and returns what was printed meanwhile, in order. */
	private List<String> run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		// When nothing was printed this gives a list holding one empty string, not an empty list.
		return List.of(output.toString(StandardCharsets.UTF_8).split("\n"));
	}

	/** The recipients of one message get it in no set order, so this compares what was printed as a set. */
	private Set<String> received(String... lines) {
		// Duplicate lines collapse here, which is why the reload test counts with frequency
		// instead.
		return Set.copyOf(run(lines));
	}

	@Test
	void startWritesDefaultConfigAndEnablesEveryCommand() throws Exception {
		start();
		assertTrue(Files.exists(folder.resolve("plugins/TeamChat/config.yml")));
		// alice joins as op so /staffchat may move her, and she is put on a team so /teamchat
		// accepts her.
		assertEquals(Set.of("[alice] §7You have been moved to Team Chat", "[alice] §7You have been moved to Global Chat",
				"[alice] §7You have been moved to Private Chat with bob", "[bob] §7You have been moved to private chat",
				"[alice] §7alice started a group chat with You and bob", "[bob] §7alice started a group chat with alice and You",
				"[alice] §7You have been moved to staff chat"),
				received("join alice op", "join bob", "team red RED alice", "alice: /teamchat", "alice: /globalchat",
						"alice: /privatechat bob", "bob: /reply", "alice: /groupchat bob", "alice: /staffchat"));
	}

	@Test
	void disabledChatOnlyShowsUsage() throws Exception {
		start(chat("GLOBAL", "true", "WHITE"), chat("TEAM", "true", "WHITE"), chat("PRIVATE", "true", "LIGHT_PURPLE"),
				chat("GROUP", "true", "DARK_PURPLE"), chat("STAFF", "false", "AQUA"));
		// With STAFF disabled, /staffchat prints only its usage line, and alice stays in global
		// chat, so bob still gets "hi". The name is §f because alice has no team.
		assertEquals(Set.of("[alice] /staffchat", "[alice] <§falice§r>§f hi", "[bob] <§falice§r>§f hi"),
				received("join alice op", "join bob", "alice: /staffchat", "alice: hi"));
	}

	@Test
	void teamChatReachesOnlineTeamMembersOnly() throws Exception {
		start();
		// Joins print nothing, so carol's error is the only line.
		assertEquals(List.of("[carol] §cYou aren't in any team"), run("join alice", "join bob", "join carol", "join dave", "carol: /teamchat"));
		// dave is on the team but offline and carol is on no team, so only alice and bob receive
		// "hi team".
		assertEquals(Set.of("[alice] §7You have been moved to Team Chat", "[alice] <§calice§r>§c hi team", "[bob] <§calice§r>§c hi team",
				"[alice] §7You already are in Team Chat"),
				received("team red RED alice bob dave", "quit dave", "alice: /teamchat", "alice: hi team", "alice: /teamchat"));
		// After leaving the team, alice's next line prints only this error and reaches nobody.
		assertEquals(List.of("[alice] §cYou aren't in any team, you have been moved back to global chat"), run("leave alice", "alice: gone?"));
	}

	@Test
	void reloadByConsoleOrOperatorRestartsThePluginWithTheEditedConfig() throws Exception {
		start();
		run("join alice op", "join bob", "team red RED alice bob");
		Path config = folder.resolve("plugins/TeamChat/config.yml");
		// The default config holds "color: team". It has to be edited before the reload, since the
		// reload reads the file again.
		Files.writeString(config, Files.readString(config).replace("color: team", "color: AQUA"));
		List<String> reload = List.of("[TeamChat] Disabling TeamChat", "[TeamChat] Enabling TeamChat");
		assertEquals(reload, run("console: /teamchat reload"));
		assertEquals(reload, run("alice: /teamchat reload"));
		// bob is not an op, so "reload" is ignored and the command just moves him into team chat.
		assertEquals(List.of("[bob] §7You have been moved to Team Chat"), run("bob: /teamchat reload"));
		List<String> out = run("bob: hi");
		// Each line must appear exactly once, so a second delivery after the two reloads fails the
		// test, and the output is shown on failure. §c is the red team's colour, and §b is the
		// AQUA from the edited config.
		assertEquals(List.of(1, 1), List.of(Collections.frequency(out, "[alice] <§cbob§r>§b hi"), Collections.frequency(out, "[bob] <§cbob§r>§b hi")), out.toString());
	}

	@Test
	void globalChatReachesEveryoneAgain() throws Exception {
		start();
		assertEquals(List.of("[alice] §7You already are in Global Chat"), run("join alice", "join bob", "team red RED alice", "alice: /globalchat"));
		assertEquals(Set.of("[alice] §7You have been moved to Team Chat", "[alice] §7You have been moved to Global Chat",
				"[alice] <§calice§r>§f hi", "[bob] <§calice§r>§f hi"),
				received("alice: /teamchat", "alice: /globalchat", "alice: hi"));
	}

	@Test
	void privateChatReachesThePartnerUntilTheyLeave() throws Exception {
		start();
		// The missing argument gives an error followed by the usage line. erin never joined, so
		// she is reported as not available.
		assertEquals(List.of("[alice] §cPlease specify who you want to chat with", "[alice] /privatechat <player>", "[alice] §cThe player erin is not available"),
				run("join alice", "join bob", "join carol", "alice: /privatechat", "alice: /privatechat erin"));
		assertEquals(Set.of("[alice] §7You have been moved to Private Chat with bob", "[alice] <§falice§r>§d psst", "[bob] <§falice§r>§d psst"),
				received("alice: /privatechat bob", "alice: psst"));
		assertEquals(List.of("[alice] §cYour chatparnter isn't available, you have been moved back to global chat"), run("quit bob", "alice: still there?"));
		assertEquals(Set.of("[alice] <§falice§r>§f hi", "[carol] <§falice§r>§f hi"), received("alice: hi"));
	}

	@Test
	void groupChatReachesTheGroupUntilItDisbands() throws Exception {
		start();
		// The unknown erin gets an error, but the group still forms. Each member sees "You" in
		// place of their own name.
		assertEquals(Set.of("[alice] §cThe player erin isn't available", "[alice] §7alice started a group chat with You, bob and carol",
				"[bob] §7alice started a group chat with alice, You and carol", "[carol] §7alice started a group chat with alice, bob and You"),
				received("join alice", "join bob", "join carol", "join dave", "alice: /groupchat bob carol erin"));
		assertEquals(Set.of("[alice] <§falice§r>§5 hey", "[bob] <§falice§r>§5 hey", "[carol] <§falice§r>§5 hey"), received("alice: hey"));
		// The group disbands only once both bob and carol have quit, leaving alice alone.
		assertEquals(List.of("[alice] §cYour group has disbanded, you have been moved back to global chat"), run("quit bob", "quit carol", "alice: anyone?"));
		assertEquals(Set.of("[alice] <§falice§r>§f hi", "[dave] <§falice§r>§f hi"), received("alice: hi"));
	}

	@Test
	void replyMovesToTheChatOfWhoeverWroteLast() throws Exception {
		start();
		assertEquals(List.of("[bob] §cThere is nobody to reply to"), run("join alice", "join bob", "join carol", "bob: /reply"));
		// bob's /reply puts him into alice's private chat, so his "hey" reaches both of them in
		// §d.
		assertEquals(Set.of("[alice] §7You have been moved to Private Chat with bob", "[bob] §7You have been moved to private chat",
				"[alice] <§fbob§r>§d hey", "[bob] <§fbob§r>§d hey"),
				received("alice: /privatechat bob", "bob: /reply", "bob: hey"));
	}

	@Test
	void staffChatReachesOperatorsOnly() throws Exception {
		start();
		// Only the ops alice and carol receive the line. bob, who is not an op, does not get his
		// own message.
		assertEquals(Set.of("[bob] §7You have been moved to staff chat", "[alice] <§fbob§r>§b help", "[carol] <§fbob§r>§b help"),
				received("join alice op", "join bob", "join carol op", "join dave", "bob: /staffchat", "bob: help"));
	}

	@Test
	void joiningPutsAPlayerBackInGlobalChat() throws Exception {
		start();
		run("join alice", "join bob", "join carol", "alice: /privatechat bob", "quit alice");
		// alice quit while in private chat, and rejoining puts her back in global chat, so all
		// three receive "hi".
		assertEquals(Set.of("[alice] <§falice§r>§f hi", "[bob] <§falice§r>§f hi", "[carol] <§falice§r>§f hi"), received("join alice", "alice: hi"));
	}

	@Test
	void chatFormatFollowsConfig() throws Exception {
		start("GLOBAL: {enabled: true, color: WHITE, seperator: ':', beforeName: '[', afterName: ']'}", chat("TEAM", "true", "team"),
				chat("PRIVATE", "true", "LIGHT_PURPLE"), chat("GROUP", "true", "DARK_PURPLE"), chat("STAFF", "true", "AQUA"));
		// The global line traces as beforeName '[', the team colour §9, the name, §r, afterName
		// ']', separator ':', then the chat colour §f. The color value "team" makes team chat use
		// the team's own §9.
		assertEquals(Set.of("[alice] [§9alice§r]:§f hi", "[bob] [§9alice§r]:§f hi", "[alice] §7You have been moved to Team Chat",
				"[alice] <§9alice§r>§9 hey", "[bob] <§9alice§r>§9 hey"),
				received("join alice", "join bob", "team blue BLUE alice bob", "alice: hi", "alice: /teamchat", "alice: hey"));
	}

	@Test
	void colourNamesOfTheConfig() throws Exception {
		start(chat("GLOBAL", "true", "aQuA"), chat("TEAM", "true", "TeAm"), chat("PRIVATE", "true", "e"),
				chat("GROUP", "true", "§a"), chat("STAFF", "true", "pink"));
		// Traced per chat: "aQuA" gives §b, the single code "e" gives §e, "§a" stays §a, the
		// unknown "pink" falls back to §f, and "TeAm" takes the gold team's §6. The filter keeps
		// only bob's chat lines.
		assertEquals(Set.of("[bob] <§falice§r>§b a", "[bob] <§falice§r>§e b", "[bob] <§falice§r>§a c", "[bob] <§falice§r>§f d", "[bob] <§6alice§r>§6 e"),
				received("join alice op", "join bob op", "alice: a", "alice: /privatechat bob", "alice: b", "alice: /groupchat bob", "alice: c",
						"alice: /staffchat", "alice: d", "team gold GOLD alice bob", "alice: /teamchat", "alice: e").stream()
						.filter(line -> line.startsWith("[bob] <")).collect(Collectors.toSet()));
		// "enabled: 3" is not a boolean, so building the config fails. ConfigurationSerialization
		// rethrows the runtime cause unwrapped, and Server's constructor passes it on.
		ClassCastException broken = assertThrows(ClassCastException.class, () -> start(chat("GLOBAL", "3", "WHITE"), chat("TEAM", "true", "team"),
				chat("PRIVATE", "true", "e"), chat("GROUP", "true", "a"), chat("STAFF", "true", "b")));
		assertEquals("The config file is broken, try to delete it and generate it new", broken.getMessage());
	}
}
