/*
 * Runs the plug-in end to end on one server that enable() builds once for the whole class, so
 * every test shares the same players, console, scheduler, data folder and config.yml. Tests change
 * behaviour by rewriting config.yml and typing the reload command through useConfig, send commands
 * through console(), and move time with waitSeconds. The timer and config carry over between
 * tests, so each later test loads its own config first. Only the first test has an @Order, so it
 * runs before any test rewrites the file and still sees the startup state.
 */
package com.selvolia.autobroadcast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvolia.autobroadcast.config.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in once in the stand-in server, as the server does, with two players online; each job is then
 * typed as a console command or waited for on the scheduler.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainTest
{
	/**
	 * The prefix every broadcast line is expected to carry, with § colour codes as players and the
	 * console receive it.
	 */
	private static final String PREFIX = "§6[§eAnnouncement§6] §f";
	
	/**
	 * Static, so JUnit makes one temporary folder for the whole class; the plug-in's data folder
	 * goes inside it, so each run starts with no config.yml.
	 */
	@TempDir
	static File plugins;
	static CraftServer server;
	static CraftPlayer alice;
	static CraftPlayer bob;
	static File config;
	static String defaults;
	static List<String> startup;
	
	@BeforeAll
	static void enable() throws Exception
	{
		// The constructor also calls Bukkit.setServer, so the plug-in's static Bukkit calls reach
		// these players, console and scheduler; alice and bob are players 0 and 1 in argument
		// order.
		server = new CraftServer("alice", "bob");
		// Reads plugin.yml from the test class path, registers its commands and permission
		// defaults, then calls onEnable, which the first test expects to write the default config
		// into the empty folder.
		server.enablePlugin(MainTest.class.getClassLoader(), plugins);
		alice = server.players.get(0);
		bob = server.players.get(1);
		config = new File(plugins, "SimpleAutoBroadcast/config.yml");
		// The path is relative to the working directory, so tests must run from the project root;
		// other tests derive their configs from this text by string replacement.
		defaults = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
		// Copied here because clear() empties the console's list before each test, including the
		// first.
		startup = new ArrayList<String>(server.console.received);
	}
	
	@BeforeEach
	void clear()
	{
		// Only the received lists are reset; the scheduler's tasks and the config file keep their
		// state from earlier tests.
		server.console.received.clear();
		alice.received.clear();
		bob.received.clear();
	}
	
	/**Types the line on the console and gives what the console was sent by it.
	 */
	static List<String> console(String line)
	{
		// Clearing first drops earlier broadcasts so the result holds only this command's replies;
		// clearing after keeps them out of later checks on the console's list.
		server.console.received.clear();
		server.dispatch(server.console, line);
		List<String> said = new ArrayList<String>(server.console.received);
		server.console.received.clear();
		return said;
	}
	
	/**Writes config.yml and reloads it with the command.
	 */
	static void useConfig(String yaml) throws IOException
	{
		Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		console("simpleautobroadcast reload");
	}
	
	static void waitSeconds(int seconds)
	{
		// 20 ticks a second, as the scheduler counts them: waitSeconds(90) runs 1800 ticks.
		for(int tick = 0; tick < seconds * 20; tick++)
			server.scheduler.tick();
	}
	
	static String configText() throws IOException
	{return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);}
	
	@Test
	@Order(1)
	void firstStartWritesAndLoadsTheDefaultConfig() throws IOException
	{
		assertEquals(defaults, configText());
		// Three announcements in the default file give exactly this one startup line.
		assertEquals(Arrays.asList("§bSimpleAutoBroadcast §aconfiguration successfully loaded 3 announcements."), startup);
	}
	
	@Test
	void timedBroadcastsGoOutInOrderAndWrapRound() throws IOException
	{
		// "1m30s" is the same 90 seconds as the default, so the timing below holds only if that
		// format is read correctly.
		useConfig(defaults.replace("interval: 90", "interval: 1m30s"));
		// Key order is taken as the order the announcements go out.
		List<String> order = new ArrayList<String>(ConfigManager.getMessages().keySet());
		List<String> expected = new ArrayList<String>();
		// The loop runs to size inclusive and wraps with %, so with 3 announcements expected holds
		// ids 0, 1, 2 and then 0 again.
		for(int i = 0; i <= order.size(); i++)
			for(String line : ConfigManager.getMessages(order.get(i % order.size())))
				expected.add(PREFIX + line);
		
		// The reload in useConfig restarts the timer, so nothing is due before second 90.
		waitSeconds(89);
		assertTrue(alice.received.isEmpty());
		// 1 + 270 more seconds reach second 360, giving broadcasts at 90, 180, 270 and 360: one
		// round plus the wrap.
		waitSeconds(1 + 90 * order.size());
		assertEquals(expected, alice.received);
		assertEquals(expected, bob.received);
		// broadcastMessage also sends to the console, and no command runs in between to clear its
		// list.
		assertEquals(expected, server.console.received);
	}
	
	@Test
	void autoBroadcastingStaysOffWithoutAValidInterval() throws IOException
	{
		// An unreadable interval and a missing interval line; removing the whole indented line
		// with its newline keeps the YAML valid. The loop variable hides the config field only
		// here; useConfig still writes the file.
		for(String config : new String[] {defaults.replace("interval: 90", "interval: soon"), defaults.replace("  interval: 90\n", "")})
		{
			useConfig(config);
			assertEquals(Arrays.asList("§4Error§8: §7Automatic broadcasts need a valid interval in the configuration file."),
					console("simpleautobroadcast enable"));
			// 120 seconds passes the default 90, so a running timer would have broadcast by now.
			waitSeconds(120);
			assertFalse(ConfigManager.getAutoBroadcast());
			assertTrue(alice.received.isEmpty());
		}
	}
	
	@Test
	void enableAndDisableSwitchTheTimerAndSaveIt() throws IOException
	{
		useConfig(defaults.replace("interval: 90", "interval: 1"));
		assertEquals(Arrays.asList("§2Success§8! §aAutomatic broadcasting has been disabled."), console("simpleautobroadcast disable"));
		// "d" is taken as disable; the second call only reports the state.
		assertEquals(Arrays.asList("§4Error§8: §7Automatic broadcasts are already disabled."), console("simpleautobroadcast d"));
		assertTrue(configText().contains("enabled: false"));
		// With a 1 second interval, five seconds would bring five broadcasts if the timer still
		// ran.
		waitSeconds(5);
		assertTrue(alice.received.isEmpty());
		
		assertEquals(Arrays.asList("§2Success§8! §aAutomatic broadcasting has been enabled."), console("simpleautobroadcast en"));
		assertEquals(Arrays.asList("§4Error§8: §7Automatic broadcasts are already enabled."), console("simpleautobroadcast enable"));
		assertTrue(configText().contains("enabled: true"));
		waitSeconds(1);
		assertFalse(alice.received.isEmpty());
	}
	
	@Test
	void reloadShowsEditsAndRestartsTheSequence() throws IOException
	{
		String everySecond = defaults.replace("interval: 90", "interval: 1");
		useConfig(everySecond);
		// One broadcast moves the sequence past its first announcement, so the check at the end
		// can show a restart.
		waitSeconds(1);
		// Written directly rather than through useConfig so the reload replies can be checked; the
		// news id goes first under text, making four announcements.
		Files.write(config.toPath(), everySecond.replace("  text:\n", "  text:\n    news:\n    - '&dFresh news'\n").getBytes(StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("§bSimpleAutoBroadcast §aconfiguration successfully loaded 4 announcements.",
				"§2Success§8! §aConfiguration file successfully reloaded."), console("simpleautobroadcast reload"));
		
		alice.received.clear();
		console("simpleautobroadcast cast news");
		assertEquals(Arrays.asList(PREFIX + "§dFresh news"), alice.received);
		
		alice.received.clear();
		waitSeconds(1);
		String first = new ArrayList<String>(ConfigManager.getMessages().keySet()).get(0);
		// The first announcement of the new order goes out again, not the next one in the old
		// sequence.
		assertEquals(PREFIX + ConfigManager.getMessages(first).get(0), alice.received.get(0));
	}
	
	@Test
	void castSendsTheAnnouncementWithTheIdInAnyCase() throws IOException
	{
		useConfig(defaults);
		// The ID matches although its case differs.
		console("simpleautobroadcast cast RuLeS");
		List<String> rules = Arrays.asList(PREFIX + "§eBe kind to other players.", PREFIX + "§eNo griefing.");
		assertEquals(rules, alice.received);
		assertEquals(rules, bob.received);
		
		String usage = "§4Error§8: §7Invalid command arguments. Correct usage is §c/simpleautobroadcast Cast <ID>§7.";
		// A missing ID and an extra argument give the same usage; "broadcast" and "announce" act
		// as cast.
		assertEquals(Arrays.asList(usage), console("simpleautobroadcast cast"));
		assertEquals(Arrays.asList(usage), console("simpleautobroadcast broadcast rules extra"));
		assertEquals(Arrays.asList("§4Error§8: §7No announcements were found with the specified ID \"§cnope\"."),
				console("simpleautobroadcast announce nope"));
		// Failed casts add nothing for the players.
		assertEquals(rules, alice.received);
	}
	
	@Test
	void bareCommandListsUsageAndErrorsAreSaid() throws IOException
	{
		useConfig(defaults);
		assertEquals(Arrays.asList("§c/simpleautobroadcast disable", "§c/simpleautobroadcast cast <ID>", "§c/simpleautobroadcast reload"),
				console("simpleautobroadcast"));
		assertEquals(Arrays.asList("§4Error§8: §7Unknown subcommand."), console("simpleautobroadcast foo"));
		
		// Sent straight to alice's dispatch; she is not an op, so the permission's default in
		// plugin.yml is neither true nor "not op", and she is refused.
		server.dispatch(alice, "simpleautobroadcast disable");
		assertEquals(Arrays.asList("§4Error§8: §7You don't have permission to use this command."), alice.received);
		assertTrue(ConfigManager.getAutoBroadcast());
	}
	
	@Test
	void jsonAnnouncementsReachEachPlayerAsChatPackets() throws IOException
	{
		// JSON mode with a 1 second interval; news has an object with extra, a line that is not
		// JSON, and an array.
		useConfig("auto:\n  enabled: true\n  interval: 1\nmessages:\n  json: true\n  text:\n    news:\n"
				+ "    - '{\"text\":\"Hello \",\"extra\":[{\"text\":\"world\"}]}'\n    - not json\n    - '[\"Bye\",{\"text\":\"!\"}]'\n");
		// Each player gets the plain text of the parsed components, without the prefix; the line
		// that is not JSON is expected to be dropped.
		List<String> texts = Arrays.asList("Hello world", "Bye!");
		console("simpleautobroadcast cast NEWS");
		assertEquals(texts, alice.received);
		assertEquals(texts, bob.received);
		
		waitSeconds(1);
		// news is the only announcement, so one timed broadcast repeats both lines.
		assertEquals(Arrays.asList("Hello world", "Bye!", "Hello world", "Bye!"), alice.received);
	}
}
