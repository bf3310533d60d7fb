// Stand-in for the game server's API (no registry serves it).
package org.bukkit.plugin;

public interface Plugin {
}
