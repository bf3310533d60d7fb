// Stand-in for the game server's API (no registry serves it).
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
