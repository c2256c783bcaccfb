/*
 * Credits kills to the player who caused an entity's death, splitting them into mob kills and
 * player kills under the killer's name, and saves the config after each.
 */
package me.donut.lwstats;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillsListener implements Listener {
    public static LWStats plugin;

    public KillsListener(LWStats instance) {
        plugin = instance;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // Deaths without a killing player are not counted
        if (victim.getKiller() == null) {
            return;
        }
        // A non-player victim adds to kills, which the K/D figure uses, while a player victim adds
        // only to playerkills: a zombie slain by player A moves A.kills from 2 to 3, but killing
        // another player leaves A's K/D unchanged.
        if (!(victim instanceof Player)) {
            int kills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".kills");
            int newkills = kills +1;
            plugin.getConfig().set(event.getEntity().getKiller().getName() + ".kills", newkills);
            plugin.saveDefaultConfig();
            plugin.saveConfig();
        } else if(victim instanceof Player) {
            int playerkills = plugin.getConfig().getInt(event.getEntity().getKiller().getName() + ".playerkills");
            int newplayerkills = playerkills +1;
            plugin.getConfig().set(event.getEntity().getKiller().getName() + ".playerkills", newplayerkills);
            plugin.saveDefaultConfig();
            plugin.saveConfig();
        }
    }
}
