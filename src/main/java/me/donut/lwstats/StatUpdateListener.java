/*
 * Keeps per-player activity counters in the plugin's configuration. Each handler builds a key from
 * the player's name plus a dotted suffix, reads the integer there, adds one, writes it back and
 * saves the config file, so every counted event costs a disk write. Several handlers listen to the
 * same event type, so one event can raise several counters. For example, breaking stone with both
 * lws.collect.blockbreak and lws.collect.mining raises BlocksBroken and mining.stone. All handlers
 * go through the static plugin reference, which the constructor must set before any event is
 * dispatched.
 */
package me.donut.lwstats;

import org.bukkit.Material;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class StatUpdateListener implements Listener {
	  /**
	   * Static, so every instance of this listener shares it, and the most recently constructed
	   * listener's plugin is the one used.
	   */
	  public static LWStats plugin;

	/**
	 * Bukkit only calls the handlers once this listener has been registered with the plugin
	 * manager; this constructor runs before that, so plugin is set by the time events arrive.
	 */
	public StatUpdateListener(LWStats instance) {
	    plugin = instance;
	  }
	@EventHandler
	public void onPlayerLogin(final PlayerLoginEvent event) {
		 // The handler does not look at the event's result, so it counts every login that reaches
		 // it, including ones the server then refuses.
		 Player player = event.getPlayer();
		if(player.hasPermission("lws.collect.logins")){
		    	// getInt returns 0 for a missing path, so a first login for a player named Alex
		    	// reads 0 and writes 1 to Alex.logins, which the dotted path nests as a logins
		    	// entry under an Alex section.
		    	int logins = plugin.getConfig().getInt(player.getName() + ".logins");
		    	int newlogins = logins + 1;
		    	plugin.getConfig().set(player.getName() + ".logins", newlogins);
			    // saveDefaultConfig copies the bundled config.yml only when no file exists yet,
			    // and saveConfig then writes the in-memory values, including the new count, over
			    // it.
			    plugin.saveDefaultConfig();
			    plugin.saveConfig();
	    	
	    }
	}
	
	@EventHandler
	public void GlobalDeath(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
		// getKiller is null when no player landed the killing blow, and instanceof is false for
		// null, so deaths from falls, fire or mobs are not counted.
		if (event.getEntity().getKiller() instanceof Player) {
			if(!(entity instanceof Player)){ 
		        // Counters are keyed by the killer's current name, not by a unique id, so a
		        // different name starts from 0.
		        int kills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".kills");
		        int newkills = kills + 1;
		        plugin.getConfig().set(event.getEntity().getKiller().getName() + ".kills", newkills);
		        plugin.saveDefaultConfig();
		        plugin.saveConfig();
		    } else if (entity instanceof Player) {
		       
		        // Killing another player raises the killer's playerkills here, while onPlayerDeath
		        // raises the victim's deaths for the same event.
		        int playerkills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".playerkills");
		        int newplayerkills = playerkills + 1;
		        plugin.getConfig().set(event.getEntity().getKiller().getName() + ".playerkills", newplayerkills);
		        plugin.saveDefaultConfig();
		        plugin.saveConfig();
		    }
		}
    }
	@EventHandler
	public void ZombieDeath(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
        // The instanceof test matches any entity type that implements Zombie, not only the plain
        // zombie.
        if (event.getEntity().getKiller() instanceof Player && entity instanceof Zombie) {
                        int kills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".hunter.zombies");
                        int newkills = kills + 1;
                        plugin.getConfig().set(event.getEntity().getKiller().getName() + ".hunter.zombies", newkills);
                        plugin.saveDefaultConfig();
                        plugin.saveConfig();
        }
}
	@EventHandler
	public void SkeletonDeath(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
        if (event.getEntity().getKiller() instanceof Player && entity instanceof Skeleton) {
                        // The key is the singular hunter.skeleton, unlike hunter.zombies, so
                        // anything reading these counters must use the exact spelling.
                        int kills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".hunter.skeleton");
                        int newkills = kills + 1;
                        plugin.getConfig().set(event.getEntity().getKiller().getName() + ".hunter.skeleton", newkills);
                        plugin.saveDefaultConfig();
                        plugin.saveConfig();
        }
}
	@EventHandler
	public void CreeperDeath(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
        if (event.getEntity().getKiller() instanceof Player && entity instanceof Creeper) {
                        // Each mob type has its own handler, and one event matches at most one of
                        // these instanceof tests, so exactly one hunter counter changes per kill
                        // of these four types.
                        int kills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".hunter.creeper");
                        int newkills = kills + 1;
                        plugin.getConfig().set(event.getEntity().getKiller().getName() + ".hunter.creeper", newkills);
                        plugin.saveDefaultConfig();
                        plugin.saveConfig();
        }
}
	@EventHandler
	public void SpiderDeath(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
        if (event.getEntity().getKiller() instanceof Player && entity instanceof Spider) {
                        int kills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".hunter.spider");
                        int newkills = kills + 1;
                        plugin.getConfig().set(event.getEntity().getKiller().getName() + ".hunter.spider", newkills);
                        plugin.saveDefaultConfig();
                        plugin.saveConfig();
        }
}
	 @EventHandler
	   public void onPlayerDeath(PlayerDeathEvent event) {
	        // PlayerDeathEvent always carries a Player, so this branch is taken for every death,
	        // whatever the cause and with no permission check.
	        if (event.getEntity() instanceof Player) {
	            int deaths = plugin.getConfig().getInt(event.getEntity().getName() + ".deaths");
	            int newdeaths = deaths + 1;
	            plugin.getConfig().set(event.getEntity().getName() + ".deaths", newdeaths);
	            plugin.saveDefaultConfig();
	            plugin.saveConfig();
	        }
	    }
		/**
		 * With ignoreCancelled set, chat messages another plugin has cancelled are skipped and not
		 * counted.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onPlayerChat(final PlayerChatEvent event) {
		Player player = event.getPlayer();
		    	if(player.hasPermission("lws.collect.chat")){
		    		// The count is kept as a Java int, so after Integer.MAX_VALUE messages the
		    		// addition wraps to a negative number.
		    		int chat = plugin.getConfig().getInt(player.getName() + ".chatmsgs");
			    	int newchat = chat + 1;
			    	plugin.getConfig().set(player.getName() + ".chatmsgs", newchat);
				    plugin.saveDefaultConfig();
				    plugin.saveConfig();
		    }
		}
		@EventHandler(ignoreCancelled = true)
	    public void onBlockPlace(final BlockPlaceEvent event) {
	        final Player player = event.getPlayer();

	                        int blockplaces = plugin.getConfig().getInt(player.getName()+".BlocksPlaced");
	                        int newblockplaces = blockplaces + 1;
	                        plugin.getConfig().set(player.getName()+".BlocksPlaced", newblockplaces);
	                        plugin.saveDefaultConfig();
	                        plugin.saveConfig();
	    }
		@EventHandler(ignoreCancelled = true)
		public void onBlockBreak(final BlockBreakEvent event) {
			Player player = event.getPlayer();
			// This total is gated only by lws.collect.blockbreak and is independent of the mining,
			// woodcutting and digging handlers, which have their own permission nodes.
			if(player.hasPermission("lws.collect.blockbreak")){
		    	int blockbreak = plugin.getConfig().getInt(player.getName() + ".BlocksBroken");
		    	int newblockbreak = blockbreak + 1;
		    	plugin.getConfig().set(player.getName() + ".BlocksBroken", newblockbreak);
			    plugin.saveDefaultConfig();
			    plugin.saveConfig();
		    	
		    }
		}
		@EventHandler(ignoreCancelled = true)
	    public void onStoneBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                if (player.hasPermission("lws.collect.mining")) {
	                    // Only the exact STONE material matches; any other block type leaves
	                    // mining.stone unchanged.
	                    if (event.getBlock().getType().equals(Material.STONE)) {
	                        int stonebreak = plugin.getConfig().getInt(player.getName()+".mining.stone");
	                        int newstonebreak = stonebreak + 1;
	                        plugin.getConfig().set(player.getName()+".mining.stone", newstonebreak);
	                        plugin.saveDefaultConfig();
	                        plugin.saveConfig();
	                    }
	                   
	                }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onIronBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                if (player.hasPermission("lws.collect.mining")) {
	                    // Only IRON_ORE is counted here; the handler runs for every break and does
	                    // nothing for other types.
	                    if (event.getBlock().getType().equals(Material.IRON_ORE)) {
	                        int ironbreak = plugin.getConfig().getInt(player.getName()+".mining.iron");
	                        int newironbreak = ironbreak + 1;
	                        plugin.getConfig().set(player.getName()+".mining.iron", newironbreak);
	                        plugin.saveDefaultConfig();
	                        plugin.saveConfig();
	                    }
	                   
	                }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onGoldBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();

	                        if (player.hasPermission("lws.collect.mining")) {
	                            // The permission is checked before the material, but both must
	                            // pass before the config is read or saved.
	                            if (event.getBlock().getType().equals(Material.GOLD_ORE)) {
	                                int goldbreak = plugin.getConfig().getInt(player.getName()+".mining.gold");
	                                int newgoldbreak = goldbreak + 1;
	                                plugin.getConfig().set(player.getName()+".mining.gold", newgoldbreak);
	                                plugin.saveDefaultConfig();
	                                plugin.saveConfig();
	                            }
	                           
	                        }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onDiamondBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                if (player.hasPermission("lws.collect.mining")) {
	                    // Only DIAMOND_ORE is counted, and it goes to mining.diamond under the
	                    // same lws.collect.mining node as stone, iron and gold.
	                    if (event.getBlock().getType().equals(Material.DIAMOND_ORE)) {
	                        int diamondbreak = plugin.getConfig().getInt(player.getName()+".mining.diamond");
	                        int newdiamondbreak = diamondbreak + 1;
	                        plugin.getConfig().set(player.getName()+".mining.diamond", newdiamondbreak);
	                        plugin.saveDefaultConfig();
	                        plugin.saveConfig();
	                    }
	                   
	                }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onLogBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                if (player.hasPermission("lws.collect.woodcutting")) {
	                    // LOG and LOG_2 both add to the single woodcutting.wood counter, so the
	                    // two log materials are not counted apart.
	                    if (event.getBlock().getType().equals(Material.LOG) || event.getBlock().getType().equals(Material.LOG_2)) {
	                        int logbreak = plugin.getConfig().getInt(player.getName()+".woodcutting.wood");
	                        int newlogbreak = logbreak + 1;
	                        plugin.getConfig().set(player.getName()+".woodcutting.wood", newlogbreak);
	                        plugin.saveDefaultConfig();
	                        plugin.saveConfig();
	                    }
	                   
	                }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onLeaveBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                if (player.hasPermission("lws.collect.woodcutting")) {
	                    // Only Material.LEAVES is matched; leaves of other materials leave
	                    // woodcutting.leaves unchanged.
	                    if (event.getBlock().getType().equals(Material.LEAVES)) {
	                        int leavebreak = plugin.getConfig().getInt(player.getName()+".woodcutting.leaves");
	                        int newleavebreak = leavebreak + 1;
	                        plugin.getConfig().set(player.getName()+".woodcutting.leaves", newleavebreak);
	                        plugin.saveDefaultConfig();
	                        plugin.saveConfig();
	                    }
	                   
	                }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onDirtBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                        if (player.hasPermission("lws.collect.digging")) {
	                            // Dirt, gravel and sand share the lws.collect.digging node, but
	                            // each goes to its own key under digging.
	                            if (event.getBlock().getType().equals(Material.DIRT)) {
	                                int dirtbreak = plugin.getConfig().getInt(player.getName()+".digging.dirt");
	                                int newdirtbreak = dirtbreak + 1;
	                                plugin.getConfig().set(player.getName()+".digging.dirt", newdirtbreak);
	                                plugin.saveDefaultConfig();
	                                plugin.saveConfig();
	                            }
	                           
	                        }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onGravelBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();

	                        if (player.hasPermission("lws.collect.digging")) {
	                            // As with the other material handlers, breaking gravel with only
	                            // lws.collect.blockbreak raises BlocksBroken and leaves
	                            // digging.gravel untouched.
	                            if (event.getBlock().getType().equals(Material.GRAVEL)) {
	                                int gravelbreak = plugin.getConfig().getInt(player.getName()+".digging.gravel");
	                                int newgravelbreak = gravelbreak + 1;
	                                plugin.getConfig().set(player.getName()+".digging.gravel", newgravelbreak);
	                                plugin.saveDefaultConfig();
	                                plugin.saveConfig();
	                            }
	                           
	                        }
	    }
		@EventHandler(ignoreCancelled = true)
	    public void onSandBreak(final BlockBreakEvent event) {
	        final Player player = event.getPlayer();
	                        if (player.hasPermission("lws.collect.digging")) {
	                            // Only Material.SAND is matched, and it is written to
	                            // digging.sand.
	                            if (event.getBlock().getType().equals(Material.SAND)) {
	                                int sandbreak = plugin.getConfig().getInt(player.getName()+".digging.sand");
	                                int newsandbreak = sandbreak + 1;
	                                plugin.getConfig().set(player.getName()+".digging.sand", newsandbreak);
	                                plugin.saveDefaultConfig();
	                                plugin.saveConfig();
	                            }
	                        }
	    }
}
