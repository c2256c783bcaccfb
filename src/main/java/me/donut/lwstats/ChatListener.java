/*
 * Increments the chatmsgs count under the sender's name for each chat message from a player
 * holding lws.collect.chat, then saves the config so the stats views can read it.
 */
package me.donut.lwstats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatListener implements Listener {
    public static LWStats plugin;

    public ChatListener(LWStats instance) {
        plugin = instance;
    }

    @EventHandler
    public void onPlayerChat(PlayerChatEvent event) {
        Player player = event.getPlayer();

        if (player.hasPermission("lws.collect.chat")) {
            // A missing key reads as 0, so a player's first counted message stores 1.
            int chat = plugin.getConfig().getInt(player.getName() + ".chatmsgs");
            int newchat = chat +1;
            plugin.getConfig().set(player.getName() + ".chatmsgs", newchat);
            plugin.saveDefaultConfig();
            plugin.saveConfig();
        }
    }
}
