// Stand-in for the Bukkit API (not the real one): a mob of this kind.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
	public Zombie() {
		super("Zombie");
	}
}
