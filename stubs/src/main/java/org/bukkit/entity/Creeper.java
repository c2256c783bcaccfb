// Stand-in for the Bukkit API (not the real one): a mob of this kind.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
	public Creeper() {
		super("Creeper");
	}
}
