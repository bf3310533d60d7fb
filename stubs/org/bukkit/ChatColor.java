// Stand-in for the game server's API (no registry serves it): chat colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), BOLD('l'), GOLD('6'), YELLOW('e'), MAGIC('k'), BLUE('9'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
