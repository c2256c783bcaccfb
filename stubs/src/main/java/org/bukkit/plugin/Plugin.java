// Stand-in for the Bukkit API (not the real one): what a server loads.
package org.bukkit.plugin;

public interface Plugin {
}
