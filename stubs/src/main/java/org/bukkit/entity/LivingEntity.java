// Stand-in for the Bukkit API (not the real one): a named creature that a player may kill.
package org.bukkit.entity;

public class LivingEntity {
	private final String name;
	private Player killer;

	public LivingEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
