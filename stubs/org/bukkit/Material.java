// Stand-in for the game server's API (no registry serves it): item types.
package org.bukkit;

public enum Material {
	PAPER, STAINED_GLASS_PANE, LEATHER
}
