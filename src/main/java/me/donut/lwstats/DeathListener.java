/*
 * Records player deaths by raising the deaths count under the dead player's name and saving the
 * config; the stats views divide kills by this value for K/D.
 */
package me.donut.lwstats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {
    public static LWStats plugin;

    public DeathListener(LWStats instance) {
        plugin = instance;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {

        if (event.getEntity() instanceof Player) {
            // No permission is checked before counting, so every player's deaths are recorded.
            int deaths = plugin.getConfig().getInt(event.getEntity().getName() + ".deaths");
            int newdeaths = deaths +1;
            plugin.getConfig().set(event.getEntity().getName() + ".deaths", newdeaths);
            plugin.saveDefaultConfig();
            plugin.saveConfig();
        }
    }
}
