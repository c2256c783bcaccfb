// Stand-in for a Bukkit server's console (not the real one): loads the plug-in jar named by the first
// argument with the working folder as the server's, turns each typed line into an event or a
// command, and prints every message sent as "[name] text". "stop" or the end of input disables it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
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
import org.bukkit.plugin.PluginManager;

public class Console {
	private static final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		// A Bukkit server loads every plug-in jar in its plugins folder, whereas this console
		// loads only the jar named by its first argument.
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
		PluginManager events = server.getPluginManager();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+", 3);
			try {
				switch (words[0]) {
				case "perm": player(words[1]).grant(words[2]); break;
				case "login": events.callEvent(new PlayerLoginEvent(player(words[1]))); break;
				case "place": events.callEvent(new BlockPlaceEvent(new Block(Material.valueOf(words[2])), player(words[1]))); break;
				case "break": events.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[2])), player(words[1]))); break;
				case "chat": events.callEvent(new PlayerChatEvent(player(words[1]), words[2])); break;
				case "kill":
					LivingEntity mob = mob(words[2]);
					mob.setKiller(player(words[1]));
					events.callEvent(new EntityDeathEvent(mob));
					break;
				case "die":
					player(words[1]).setKiller(words.length > 2 ? player(words[2]) : null);
					events.callEvent(new PlayerDeathEvent(player(words[1])));
					break;
				case "cmd": server.dispatch(player(words[1]), words[2]); break;
				case "console": server.dispatch(message -> System.out.println("[CONSOLE] " + message), line.trim().split("\\s+", 2)[1]); break;
				default: System.out.println("Unknown line: " + line);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println("Can't read: " + line);
			}
		}
		server.disable();
	}

	private static Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key) {
			@Override
			public void sendMessage(String message) {
				System.out.println("[" + getName() + "] " + message);
			}
		});
	}

	private static LivingEntity mob(String kind) {
		switch (kind) {
		case "ZOMBIE": return new Zombie();
		case "SKELETON": return new Skeleton();
		case "CREEPER": return new Creeper();
		case "SPIDER": return new Spider();
		default: return new LivingEntity(kind);
		}
	}
}
