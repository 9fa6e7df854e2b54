/*
 * Runs the plugin end to end: each test builds an org.bukkit Server that prints into a buffer,
 * loads the plugin from a temporary plugins folder and feeds it console lines. start() must come
 * before run(). run() clears the buffer first, so each call returns only what its own lines
 * printed. Every printed line is tagged in brackets with its receiver: a player, broadcast, kick
 * or motd.
 */
package lorrenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plugin as the stand-in server's start does, types console lines and reads what comes back. */
class MainTest {
	/**
	 * JUnit gives each test a fresh folder, so a config.yml written by one test never reaches
	 * another.
	 */
	@TempDir
	File plugins;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	/**
	 * Server.load names the data folder after the name entry of plugin.yml, so this path must
	 * match that entry.
	 */
	private Path config() {
		return plugins.toPath().resolve("ServerControl/config.yml");
	}

	private void start() throws Exception {
		server = new Server(new PrintStream(output, true, "UTF-8"));
		// Loading runs the plugin's onEnable, so a config.yml meant to be read must exist before
		// this call.
		server.load(plugins);
	}

	private String run(String... lines) {
		output.reset();
		for (String line : lines)
			server.handle(line);
		return output.toString();
	}

	@Test
	void enableWritesEveryDefaultAndKeepsTheUsersValues() throws Exception {
		Files.createDirectories(config().getParent());
		// The file sets only motd.normal; after enable it must also hold the defaults it lacked
		// while keeping '&eMine'.
		Files.writeString(config(), "motd:\n  normal: '&eMine'\n");
		start();
		String written = Files.readString(config());
		for (String key : new String[] {"version:", "kickmsg:", "loginmsg:", "work: '&cWork mode"})
			assertTrue(written.contains(key), key);
		assertTrue(written.contains("normal: '&eMine'"));
	}

	@Test
	void controlShowsHelpAndReloadRereadsTheFile() throws Exception {
		start();
		assertTrue(run("join Alice op", "Alice /control").contains("[Alice] §f>§aReload: Reloads the config. (/control reload)"));
		Files.writeString(config(), Files.readString(config()).replace("Welcome to the server!", "Edited"));
		assertTrue(run("Alice /control reload").contains("Configuration Reloaded!"));
		assertEquals("[motd] §aEdited\n", run("ping"));
	}

	@Test
	void warnFindsTheTargetByPrefixAndTellsEveryone() throws Exception {
		start();
		// 'bo' reaches Bob only through the prefix match of Server.getPlayer; the sender's reply
		// echoes 'bo' as typed.
		String out = run("join Alice op", "join Bob", "Alice /warn bo spam chat");
		assertTrue(out.contains("[Bob] §6[§4Punishment§6] §rYou have been warned by staff member: §o§nAlice§r for §cspam chat "));
		assertTrue(out.contains("[Alice] §d[ServerControl] §rYou have warned bo"));
		assertTrue(out.contains("[broadcast] §6[§4Punishment§6] §cStaff member: §o§nAlice§r§a has warned §nBob§a for §cspam chat "));
	}

	@Test
	void stealthFakesJoinAndLeave() throws Exception {
		start();
		assertTrue(run("join Alice op", "Alice /stealth join").endsWith("[broadcast] §eAlice joined the game\n"));
		assertEquals("[broadcast] §eAlice left the game\n", run("Alice /stealth quit"));
	}

	@Test
	void workOnKicksNonStaffAndTellsTheSenderOnce() throws Exception {
		start();
		// Alice is op and Dan holds servercontrol.bypass, so only Carl and Eve must be kicked.
		run("join Alice op", "join Dan servercontrol.bypass", "join Carl", "join Eve");
		String out = run("Alice /work on");
		assertTrue(out.contains("[kick Carl] §cThe server is in work mode. Please come back later."));
		assertTrue(out.contains("[kick Eve] "));
		assertFalse(out.contains("[kick Dan]") || out.contains("[kick Alice]"));
		// One occurrence splits the text into two pieces, so this checks that the sender gets the
		// message once rather than once per kicked player.
		assertEquals(1, out.split("Work mode Enabled!").length - 1);
		assertEquals("[broadcast] §d[ServerControl] Work Completed!\n", run("Alice /work off"));
	}

	@Test
	void pingShowsTheMotdOfTheModeARefusedWorkKeeps() throws Exception {
		start();
		assertEquals("[motd] §aWelcome to the server!\n", run("ping"));
		// A line starting with / runs as the console; Dan's later /work lines, one of them without
		// an argument, must leave work mode on.
		run("/work on", "join Dan servercontrol.work servercontrol.bypass", "Dan /work on", "Dan /work");
		assertEquals("[motd] §cWork mode: staff only\n", run("ping"));
	}

	@Test
	void joinInWorkModeKicksNonStaff() throws Exception {
		start();
		run("/work on");
		assertTrue(run("join Eve").startsWith("[kick Eve] §cThe server is in work mode. Only staff may join.\n"));
		assertFalse(run("join Dan servercontrol.bypass").contains("[kick"));
	}

	@Test
	void joinAndQuitAnnounceAllButStealthHolders() throws Exception {
		start();
		// Server.announce broadcasts only when the event message is not null. The missing
		// broadcast line here and the empty quit output therefore show that the plugin clears both
		// messages for stealth holders.
		assertEquals("[Sam] You stealthy bugger. Nobody knows you have joined.\n[Sam] Do /stealth for help.\n",
				run("join Sam servercontrol.stealth"));
		assertEquals("[broadcast] §eBob joined the game\n", run("join Bob"));
		assertEquals("[broadcast] §eBob left the game\n", run("quit Bob"));
		assertEquals("", run("quit Sam"));
		assertTrue(run("join exampledev2").contains("[exampledev2] §d[ServerControl] §bWelcome back exampledev2"));
	}

	@Test
	void refusalsAndWrongArguments() throws Exception {
		start();
		run("join Bob", "join Alice op");
		for (String command : new String[] {"/control", "/warn Alice spam", "/stealth join", "/work on"})
			assertEquals("[Bob] §cNo Permissions\n", run("Bob " + command), command);
		assertEquals("[Alice] §6[§4Punishment§6] §6Nobody§c Is not online or does not exsist.\n", run("Alice /warn Nobody spam"));
		for (String command : new String[] {"/control foo", "/stealth foo"})
			assertEquals("[Alice] §d[ServerControl] §cNo other arguments allowed. Do /control for help.\n", run("Alice " + command));
	}
}
