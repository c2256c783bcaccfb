// Stand-in for the Bukkit API (not the real one): a mob of this kind.
package org.bukkit.entity;

public class Spider extends LivingEntity {
	public Spider() {
		super("Spider");
	}
}
