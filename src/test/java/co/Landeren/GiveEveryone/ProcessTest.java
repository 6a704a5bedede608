/*
 * Exercises the plugin end to end by loading the compiled classes into a server, feeding console
 * lines through run, and checking the combined printed and logged text plus the saved config file.
 * Each test starts without a config file, so the plugin writes its defaults. One test writes its
 * own config between two runs to check that the plugin reads it back.
 */
package co.Landeren.GiveEveryone;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProcessTest {

	/**
	 * The plugin saves its config here, so tests read this path to inspect it.
	 */
	static final Path CONFIG = Path.of("target/GiveEveryone/config.yml");

	@BeforeEach
	void firstStart() throws Exception {
		// Without this, a config written by an earlier test, such as BAN_TNT false, would carry
		// over and change what later tests see.
		Files.deleteIfExists(CONFIG);
	}

	// What the stand-in server with the built plugin prints, then logs, for the lines typed at its console.
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream(), log = new ByteArrayOutputStream();
		Logger logger = Logger.getLogger("Minecraft");
		// StreamHandler buffers its output, so nothing appears in log until the flush in the
		// finally block.
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		PrintStream console = System.out;
		logger.addHandler(handler);
		// Autoflush sends each printed line to out as soon as it is written.
		System.setOut(new PrintStream(out, true));
		try {
			Server server = new Server();
			server.load(new File("target/classes"));
			server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			// Restoring in finally keeps a failing server run from leaving System.out redirected
			// or the handler attached for later tests.
			System.setOut(console);
			logger.removeHandler(handler);
			handler.flush();
		}
		// Printed output comes first, followed by the logged records.
		return out + "" + log;
	}

	@Test
	void serverEnablesThePluginAndStopDisablesIt() throws Exception {
		String out = run("stop");
		assertTrue(out.contains("GiveAll has been enabled!") && out.contains("GiveAll has been disabled"));
		String config = Files.readString(CONFIG);
		assertTrue(config.contains("BAN_TNT: true") && config.contains("BAN_ID_9: 999") && config.contains("Broadcast_Message: true"));
	}

	@Test
	void giveallGivesEveryOnlinePlayerAClampedAmount() throws Exception {
		// By the expected inventories, amount 0 becomes 1 and 100 becomes 64, and item id 0 yields
		// STONE.
		String out = run("join Alice", "join Bob", "giveall 264 5", "giveall 1 0", "giveall 1 100", "giveall 0 3", "inventory Alice", "inventory Bob");
		assertTrue(out.contains("[Alice] [GiveEveryone] You have been given 5 DIAMOND!\n[Bob] [GiveEveryone] You have been given 5 DIAMOND!\n"
				+ "[GiveEveryone] You have sent 5 DIAMOND to every online player!\n"));
		assertTrue(out.contains("[5 DIAMOND, 1 STONE, 64 STONE, 3 STONE]\n[5 DIAMOND, 1 STONE, 64 STONE, 3 STONE]\n"));
	}

	@Test
	void bannedItemsAreRefusedAsTheSavedConfigSays() throws Exception {
		// Under the default config TNT is banned, so the inventory stays empty.
		assertTrue(run("join Alice", "giveall 46 1", "inventory Alice").contains("[GiveEveryone] TNT is banned!\n[]\n"));
		Files.writeString(CONFIG, "BAN_TNT: false\nBAN_ID_0: 264\nBroadcast_Message: false\n");
		String out = run("join Alice", "giveall 264 1", "giveall 46 1", "inventory Alice");
		assertTrue(out.contains("[GiveEveryone] DIAMOND is banned!\n[GiveEveryone] You have sent 1 TNT to every online player!\n[1 TNT]\n"));
		// Broadcast_Message false stops the per-player messages.
		assertFalse(out.contains("[Alice]"));
		String config = Files.readString(CONFIG);
		// A key missing from the written file, BAN_BEDROCK, is filled back in with its default
		// when saved.
		assertTrue(config.contains("BAN_TNT: false") && config.contains("BAN_ID_0: 264") && config.contains("BAN_BEDROCK: true"));
	}

	@Test
	void giveallNeedsPermissionAndTwoArguments() throws Exception {
		// Both a missing amount and a non-numeric id print the usage line.
		assertTrue(run("join Bob", "as Bob giveall 1 1", "inventory Bob", "giveall 1", "giveall x 1").contains("[Bob] You do not have the correct permission to use this command.\n[]\n"
				+ "[GiveEveryone] To use the give all command type: /giveall [item id] [amount]\n"
				+ "[GiveEveryone] To use the give all command type: /giveall [item id] [amount]\n"));
	}

	@Test
	void gepermsListsThePermissionsWithoutUsage() throws Exception {
		String out = run("geperms");
		assertTrue(out.contains("---- GiveEveryone Permissions ---- \n/giveall:  giveeveryone.give \n/geperms:  giveeveryone.geperms\n"));
		assertFalse(out.contains("/geperms\n"));
	}
}
