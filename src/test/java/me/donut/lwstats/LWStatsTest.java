/*
 * Runs the LWStats plug-in end to end with a fresh temporary folder for each test. A server loads
 * the plug-in from the test class loader, and the tests then fire events through its plugin
 * manager and type command lines through dispatch. Counters are checked by reading config.yml back
 * from disk, and replies are checked in the sender's message list with colour codes removed. Each
 * player holds only the permission nodes a test grants it.
 */
package me.donut.lwstats;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in through the stand-in server, as a server would, and drives it with events and commands. */
class LWStatsTest {
	/**
	 * This is the server's root folder, and the plug-in's data folder is made under it as plugins/
	 * plus the name from plugin.yml, which stored() takes to be LWStats.
	 */
	@TempDir
	File folder;
	Server server;
	LWStats plugin;

	/**
	 * Also called again during a test to restart: it builds a new Server over the same folder,
	 * creates plugin.yml's main class, which must be LWStats for the cast, and enables it.
	 */
	@BeforeEach
	void enable() throws Exception {
		server = new Server(folder);
		plugin = (LWStats) server.load(getClass().getClassLoader());
	}

	/**
	 * Any node not listed here checks false, so a player made with no nodes has none.
	 */
	static Player player(String name, String... permissions) {
		Player player = new Player(name);
		for (String permission : permissions) {
			player.grant(permission);
		}
		return player;
	}

	void fire(Object event) {
		server.getPluginManager().callEvent(event);
	}

	void breaks(Player player, int times, Material type) {
		for (int i = 0; i < times; i++) {
			fire(new BlockBreakEvent(new Block(type), player));
		}
	}

	void kill(Player killer, LivingEntity victim) {
		victim.setKiller(killer);
		// A PlayerDeathEvent is also an EntityDeathEvent, so handlers of either type receive a
		// player's death, and a null killer means no one is credited.
		fire(victim instanceof Player ? new PlayerDeathEvent((Player) victim) : new EntityDeathEvent(victim));
	}

	/** The counters as config.yml on disk holds them. */
	List<Integer> stored(String... paths) {
		// Read anew with no defaults, so only what the plug-in has saved counts, and a path never
		// written reads as 0.
		FileConfiguration file = new FileConfiguration(new File(folder, "plugins/LWStats/config.yml"), null);
		return asList(paths).stream().map(file::getInt).collect(toList());
	}

	/** What the sender is told for a typed command line, without colours. */
	List<String> answer(Player sender, String line) {
		sender.getMessages().clear();
		server.dispatch(sender, line);
		return sender.getMessages().stream().map(message -> message.replaceAll("\u00a7.", "")).collect(toList());
	}

	@Test
	void countsLoginsPlacementsBreaksAndChatOnlyUnderTheirNodes() {
		// Alice has no node for placing and Bob has none at all, yet both placements count, so
		// placing needs no node while the other three counters do.
		Player alice = player("Alice", "lws.collect.logins", "lws.collect.blockbreak", "lws.collect.chat");
		for (Player player : asList(alice, player("Bob"))) {
			fire(new PlayerLoginEvent(player));
			fire(new BlockPlaceEvent(new Block(COBBLESTONE), player));
			breaks(player, 1, COBBLESTONE);
			fire(new PlayerChatEvent(player, "hello"));
		}
		assertEquals(asList(1, 1, 1, 1), stored("Alice.logins", "Alice.BlocksPlaced", "Alice.BlocksBroken", "Alice.chatmsgs"));
		assertEquals(asList(0, 1, 0, 0), stored("Bob.logins", "Bob.BlocksPlaced", "Bob.BlocksBroken", "Bob.chatmsgs"));
	}

	@Test
	void eachMinedCutOrDugBlockAddsOnceToItsOwnKey() {
		Player alice = player("Alice", "lws.collect.mining", "lws.collect.woodcutting", "lws.collect.digging", "lws.collect.blockbreak");
		Material[] types = {STONE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, LOG, LOG_2, LEAVES, DIRT, GRAVEL, SAND};
		// LOG and LOG_2 share woodcutting.wood, so each step compares with the value read just
		// before rather than with 1.
		String[] keys = {"mining.stone", "mining.iron", "mining.gold", "mining.diamond", "woodcutting.wood",
				"woodcutting.wood", "woodcutting.leaves", "digging.dirt", "digging.gravel", "digging.sand"};
		for (int i = 0; i < types.length; i++) {
			int before = stored("Alice." + keys[i]).get(0);
			breaks(alice, 1, types[i]);
			assertEquals(before + 1, stored("Alice." + keys[i]).get(0), types[i].name());
		}
		String[] paths = asList(keys).stream().map(key -> "Alice." + key).toArray(String[]::new);
		List<Integer> counts = stored(paths);
		// Cobblestone maps to none of these keys, so they stay put while BlocksBroken reaches 11:
		// ten types plus this one.
		breaks(alice, 1, COBBLESTONE);
		assertEquals(counts, stored(paths));
		assertEquals(asList(11), stored("Alice.BlocksBroken"));

		// With only the mining node, stone counts, but wood, leaves, dirt and BlocksBroken do not.
		Player bob = player("Bob", "lws.collect.mining");
		for (Material type : asList(STONE, LOG, LEAVES, DIRT)) {
			breaks(bob, 1, type);
		}
		assertEquals(asList(1, 0, 0, 0, 0), stored("Bob.mining.stone", "Bob.woodcutting.wood", "Bob.woodcutting.leaves", "Bob.digging.dirt", "Bob.BlocksBroken"));
	}

	@Test
	void creditsKillsToTheKillerAndDeathsToTheVictim() {
		Player alice = player("Alice");
		Player bob = player("Bob");
		// No node is granted, yet kills count; the cow has no hunter key but still adds to kills,
		// giving 5.
		for (LivingEntity mob : asList(new Zombie(), new Skeleton(), new Creeper(), new Spider(), new LivingEntity("Cow"))) {
			kill(alice, mob);
		}
		assertEquals(asList(5, 1, 1, 1, 1), stored("Alice.kills", "Alice.hunter.zombies", "Alice.hunter.skeleton", "Alice.hunter.creeper", "Alice.hunter.spider"));
		// A player victim adds to playerkills and not to kills, which stays 5, and the victim's
		// deaths rise; a null killer adds a death and credits no one.
		kill(alice, bob);
		kill(null, alice);
		assertEquals(asList(5, 1, 1), stored("Alice.kills", "Alice.playerkills", "Alice.deaths"));
		assertEquals(asList(0, 0, 1), stored("Bob.kills", "Bob.playerkills", "Bob.deaths"));
	}

	@Test
	void statsShowsOwnCountersWithKillsPerDeath() {
		Player alice = player("Alice", "lws.stats");
		for (int i = 0; i < 7; i++) {
			kill(alice, new Zombie());
		}
		// With no deaths the ratio shows the kill count, 7; get(8) is the ninth line.
		assertEquals("K/D: 7", answer(alice, "stats").get(8));
		kill(null, alice);
		kill(null, alice);
		// The command lookup ignores case, and after two deaths 7 / 2 truncates to 3.
		assertEquals(asList("=======LWStats(Alice)=======", "Logins: 0", "Blocks Placed: 0", "Blocks Broken: 0",
				"Messages Sent: 0", "Player Kills: 0", "Kills: 7", "Deaths: 2", "K/D: 3",
				"================================"), answer(alice, "STATS"));
		// The usage line after the refusal shows that onCommand returned false.
		assertEquals(asList("You do not have permissions to do that!", "/stats"), answer(player("Bob"), "stats"));
		// A lambda sender is not a Player and gets only the usage, with no refusal text.
		List<String> console = new ArrayList<>();
		server.dispatch(console::add, "stats");
		assertEquals(asList("/stats"), console);
	}

	@Test
	void miningAndWoodcutterShowTheirCountersAndEstimatedTrees() {
		Player alice = player("Alice", "lws.mining", "lws.woodcutting", "lws.collect.mining", "lws.collect.woodcutting");
		breaks(alice, 1, STONE);
		breaks(alice, 2, IRON_ORE);
		breaks(alice, 3, GOLD_ORE);
		breaks(alice, 4, DIAMOND_ORE);
		breaks(alice, 13, LOG);
		breaks(alice, 5, LEAVES);
		assertEquals(asList("=======LWStats(Mining)=======", "Stone: 1", "Iron: 2", "Gold: 3", "Diamonds: 4",
				"================================"), answer(alice, "stats-mining"));
		// 13 logs and 5 leaves give an estimate of 2 trees; the label here is stats-woodcutter
		// while the node is lws.woodcutting.
		assertEquals(asList("=======LWStats(Woodcutting)=======", "Logs: 13", "Leaves: 5", "Estimated Trees Chopped: 2",
				"================================"), answer(alice, "stats-woodcutter"));
	}

	@Test
	void statsOtherShowsThatPlayersCounters() {
		Player admin = player("Admin", "lws.admin.others");
		fire(new PlayerLoginEvent(player("Bob", "lws.collect.logins")));
		// A new Player object with the same name still adds to Bob's kills, so counters are keyed
		// by name.
		kill(player("Bob"), new Spider());
		assertEquals(asList("=======LWStats(Bob)=======", "Logins: 1", "Blocks Placed: 0", "Blocks Broken: 0",
				"Messages Sent: 0", "Player Kills: 0", "Kills: 1", "Deaths: 0", "K/D: 1",
				"================================"), answer(admin, "stats-other Bob"));
		// Only <command> in the usage is replaced by the label, so <player> stays.
		assertEquals(asList("You must provide a username!", "/stats-other <player>"), answer(admin, "stats-other"));
		List<String> unknown = answer(admin, "stats-other Nobody");
		// A name with no counters shows zeros, and 0 kills over 0 deaths shows K/D 0.
		assertEquals(asList("=======LWStats(Nobody)=======", "Logins: 0", "Kills: 0", "K/D: 0"),
				asList(unknown.get(0), unknown.get(1), unknown.get(6), unknown.get(8)));
	}

	@Test
	void keepsCountersOnDiskAcrossRestartsAndReload() throws Exception {
		assertTrue(new File(folder, "plugins/LWStats/config.yml").isFile());
		Player alice = player("Alice", "lws.collect.logins");
		fire(new PlayerLoginEvent(alice));
		server.disable();
		// Same folder, new server: the second login gives 2 only because the first was saved
		// before disable.
		enable();
		fire(new PlayerLoginEvent(alice));
		assertEquals(asList(2), stored("Alice.logins"));
		plugin.getConfig().set("Alice.chatmsgs", 5);
		// set changes only memory, and the file holds 5 once onReload has run, so onReload saves
		// the config.
		assertEquals(asList(0), stored("Alice.chatmsgs"));
		plugin.onReload();
		assertEquals(asList(5), stored("Alice.chatmsgs"));
	}
}
