// Stand-in for the Bukkit API (not the real one): colours whose text is the client's colour code.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RED('c'), GREEN('a'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
