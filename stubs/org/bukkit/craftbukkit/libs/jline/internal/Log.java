// Stand-in for the game server's own logger (no registry serves the server).
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
	public static void warn(Object message) {
		System.err.println("[WARN] " + message);
	}
}
