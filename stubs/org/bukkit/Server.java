// Stand-in for the game server (no registry serves it): loads the plug-in that plugin.yml names and runs a console
// on standard input, where a line is a command or one of the words join, as, rightclick, click and inv (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = start(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.handle(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	/** Loads the plug-in from plugin.yml with its data folder at plugins/NAME under root, and enables it. */
	@SuppressWarnings("unchecked")
	public static Server start(File root) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			server.commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(new File(root, "plugins/" + description.get("name")));
		server.plugin.onEnable();
		return server;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a plug-in's command; any other command is only printed, as the game would run it. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		// A game server tells the sender the command is unknown and returns false. Here, a command
		// that no plug-in declares is only printed as "[Server] ran: ..." and counts as success,
		// and the tests check for that line.
		if (command == null) {
			System.out.println("[Server] ran: " + line);
			return true;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** One line of the console. */
	public void handle(String line) {
		String[] words = line.split(" ");
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
		} else if (words[0].equals("as")) {
			dispatchCommand(player, line.substring(line.indexOf(' ', 3) + 1));
		} else if (words[0].equals("rightclick")) {
			EquipmentSlot hand = words.length > 3 && words[3].equals("off") ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND;
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(Integer.parseInt(words[2])), hand));
		} else if (words[0].equals("click")) {
			int slot = Integer.parseInt(words[2]);
			Inventory open = player.getOpenInventory();
			InventoryClickEvent event = new InventoryClickEvent(player, open, slot);
			pluginManager.callEvent(event);
			ItemStack item = open.getItem(slot);
			if (!event.isCancelled() && item != null) {
				open.setItem(slot, null);
				player.getInventory().addItem(item);
			}
		} else if (words[0].equals("inv")) {
			System.out.println(player.getInventory());
			if (player.getOpenInventory() != player.getInventory()) {
				System.out.println(player.getOpenInventory());
			}
		} else {
			dispatchCommand(console, line);
		}
	}
}
