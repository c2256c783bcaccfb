/*
 * Counts logins for players holding lws.collect.logins, raising the logins key under their name on
 * each PlayerLoginEvent, which Bukkit fires before the login is allowed or denied, then saves the
 * config.
 */
package me.donut.lwstats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {
	public static LWStats plugin;
	
	public LoginListener(LWStats instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		Player player = event.getPlayer();
				
		if (player.hasPermission("lws.collect.logins")) {
			int logins = plugin.getConfig().getInt(player.getName() + ".logins");
			int newlogins = logins +1;
			plugin.getConfig().set(player.getName() + ".logins", newlogins);
			plugin.saveDefaultConfig();
			plugin.saveConfig();
		}
	}
}
