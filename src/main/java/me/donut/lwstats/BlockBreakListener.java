/*
 * Keeps per-player block-breaking tallies in the plugin's config. Bukkit calls every handler here
 * for each BlockBreakEvent; each one checks a permission and, for the material counters, the
 * broken block's type, then raises one integer under the player's name and writes the config to
 * disk. The handlers share only the static plugin reference and the config it owns, so one stone
 * break by a player holding both permissions raises BlocksBroken and mining.stone and saves twice.
 */
package me.donut.lwstats;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
	/**
	 * Static, so every instance of this listener shares one reference; each constructor call
	 * replaces it and all handlers read whichever instance was stored last.
	 */
	public static LWStats plugin;
	
	public BlockBreakListener(LWStats instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		
		
		// BlocksBroken
		if (player.hasPermission("lws.collect.blockbreak")) {
			// getInt yields 0 for a missing path, so a player's first counted break goes from 0 to
			// 1 and creates the key; keys are built from the name string, so a different name
			// starts a separate section.
			int blockbreak = plugin.getConfig().getInt(player.getName() + ".BlocksBroken");
			int newblockbreak = blockbreak +1;
			plugin.getConfig().set(player.getName() + ".BlocksBroken", newblockbreak);
			// saveDefaultConfig only writes the bundled config.yml when no file exists yet;
			// saveConfig then writes the in-memory values, so the count survives a restart.
			plugin.saveDefaultConfig();
			plugin.saveConfig();
		}
	}
	// Stone Broken
	@EventHandler
	public void onStoneBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		
		if (player.hasPermission("lws.collect.mining")) {
			// The enum comparison matches one exact type, so only blocks whose type is exactly
			// STONE count and every other material leaves the counter unchanged.
			if (event.getBlock().getType().equals(Material.STONE)) {
			int stonebreak = plugin.getConfig().getInt(player.getName() + ".mining.stone");
			int newstonebreak = stonebreak +1;
			plugin.getConfig().set(player.getName() + ".mining.stone", newstonebreak);
			plugin.saveDefaultConfig();
			plugin.saveConfig();
				}
			}
		}
	//Iron Broken
    @EventHandler
    public void onIronBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();

				if (player.hasPermission("lws.collect.mining")) {
					if (event.getBlock().getType().equals(Material.IRON_ORE)) {
						int ironbreak = plugin.getConfig().getInt(player.getName() + ".mining.iron");
						int newironbreak = ironbreak +1;
						plugin.getConfig().set(player.getName() + ".mining.iron", newironbreak);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
							}
						}
			}
	//Gold Broken
    @EventHandler
    public void onGoldBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();

				if (player.hasPermission("lws.collect.mining")) {
					if (event.getBlock().getType().equals(Material.GOLD_ORE)) {
						int goldbreak = plugin.getConfig().getInt(player.getName() + ".mining.gold");
						int newgoldbreak = goldbreak +1;
						plugin.getConfig().set(player.getName() + ".mining.gold", newgoldbreak);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
							}
						}
			}
	//Diamonds Broken
    @EventHandler
    public void onDiamondBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();

				if (player.hasPermission("lws.collect.mining")) {
					if (event.getBlock().getType().equals(Material.DIAMOND_ORE)) {
						int diamondbreak = plugin.getConfig().getInt(player.getName() + ".mining.diamond");
						int newdiamondbreak = diamondbreak +1;
						plugin.getConfig().set(player.getName() + ".mining.diamond", newdiamondbreak);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
							}
						}
			}
	//Log Broken
    @EventHandler
    public void onLogBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();
   
				if (player.hasPermission("lws.collect.woodcutting")) {
					// Same pattern under the woodcutting permission: LOG feeds woodcutting.wood,
					// which the woodcutting view divides by six to estimate trees.
					if (event.getBlock().getType().equals(Material.LOG)) {
						int logbreak = plugin.getConfig().getInt(player.getName() + ".woodcutting.wood");
						int newlogbreak = logbreak +1;
						plugin.getConfig().set(player.getName() + ".woodcutting.wood", newlogbreak);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
							}
						}
			}
	//Leaves Broken
    @EventHandler
    public void onLeaveBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();
				
				if (player.hasPermission("lws.collect.woodcutting")) {
					if (event.getBlock().getType().equals(Material.LEAVES)) {
						int leavebreak = plugin.getConfig().getInt(player.getName() + ".woodcutting.leaves");
						int newleavebreak = leavebreak +1;
						plugin.getConfig().set(player.getName() + ".woodcutting.leaves", newleavebreak);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
							}
						}
			}
	}
