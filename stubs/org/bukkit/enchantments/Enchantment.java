// Stand-in for the game server's API (no registry serves it).
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
