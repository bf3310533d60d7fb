// Stand-in for the game server's API (no registry serves it).
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES
}
