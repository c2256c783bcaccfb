// Stand-in for the Bukkit API (not the real one): the block kinds that LWStats and the console use.
package org.bukkit;

public enum Material {
	STONE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, LOG, LOG_2, LEAVES, DIRT, GRAVEL, SAND, COBBLESTONE
}
