/*
 * Counts every block a player places under their name's BlocksPlaced key and saves the config at
 * once; no permission is checked, so each placement by any player counts.
 */
package me.donut.lwstats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {
	public static LWStats plugin;
	
	public BlockPlaceListener(LWStats instance) {
		plugin = instance;
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		
		
		int blockplaces = plugin.getConfig().getInt(player.getName() + ".BlocksPlaced");
		int newblockplaces = blockplaces +1;
		plugin.getConfig().set(player.getName() + ".BlocksPlaced", newblockplaces);
		plugin.saveDefaultConfig();
		plugin.saveConfig();
	}
}
