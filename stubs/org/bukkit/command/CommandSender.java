// Stand-in for the game server's API (no registry serves it): the console or a player.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
