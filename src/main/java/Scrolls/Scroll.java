/*
 * Models one scroll: a named list of console commands with an item name and a use count, stored
 * under Scrolls.<name> in the plugin's scroll config. getItem builds the paper item whose first
 * lore line carries the remaining uses, UsagesLeft reads that number back, and useOne swaps the
 * used item for one showing one use fewer. run dispatches every command from the console for the
 * clicking player, sends the language message, then calls useOne. openInfo builds an inventory
 * that lists the commands.
 */
package Scrolls;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import se.Melrano.Main.Main;

public class Scroll {

	private String Name;
	private String ItemName;
	private List<String> Commands;
	private int Usage;

	public Scroll(String name, String itemName, List<String> commands, int usage) {
		setName(name);
		setCommands(commands);
		setItemName(itemName);
		setUsage(usage);
	}

	public String getName() {
		return Name;
	}

	private void setName(String name) {
		this.Name = name;
	}

	public List<String> getCommands() {
		return Commands;
	}

	private void setCommands(List<String> commands) {
		this.Commands = commands;
	}

	public void addCommand(String command) {
		this.getCommands().add(command);
	}

	/**
	 * Each command loses every slash and has %PLAYER replaced by the user's name; a command
	 * containing %ALL_PLAYERS is dispatched once per online player, so with three players online
	 * it runs three times, each with a different name.
	 */
	public void run(Player p, ItemStack s) {

		for (String cmd : Commands) {
			if (cmd.contains("%ALL_PLAYERS")) {
				for (Player AP : Bukkit.getOnlinePlayers()) {
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("/", "").replace("%ALL_PLAYERS", AP.getName()).replace("%PLAYER", p.getName().replace("&", "§")));
				}
			} else {
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("/", "").replace("%PLAYER", p.getName().replace("&", "§")));
			}
		}
		p.sendMessage(Main.plugin.getLanguage().getString("Use-Scroll").replace("%SCROLLNAME", Name).replace("%PLAYER", p.getName()).replace("%PRE", Main.plugin.getLanguage().getString("Prefix").replace("&", "§")));

		useOne(p, s);
	}

	/**
	 * Writes Commands, ItemName and Usages under Scrolls.<Name> and saves at once, so any change
	 * to the commands list only persists after this call.
	 */
	public void saveToConfig() {
		Main.plugin.getScrollConf().set("Scrolls." + Name + ".Commands", this.Commands);
		Main.plugin.getScrollConf().set("Scrolls." + Name + ".ItemName", this.ItemName);
		Main.plugin.getScrollConf().set("Scrolls." + Name + ".Usages", this.Usage);
		Main.plugin.saveScrollConf();
	}

	/**
	 * Setting the whole section to null drops every key of this scroll; removing it from the
	 * plugin's list keeps lookups from finding it.
	 */
	public void deleteScrollConf() {
		Main.plugin.getScrollConf().set("Scrolls." + getName(), null);
		Main.plugin.saveScrollConf();
		Main.plugin.getScrolls().remove(this);
	}

	public ItemStack getItem(int uses) {
		ItemStack s = new ItemStack(Material.PAPER);
		ItemMeta im = s.getItemMeta();
		im.setDisplayName(ItemName.replace("&", "§"));
		ArrayList<String> Lore = new ArrayList<String>();
		// UsagesLeft and the click handler split this first lore line on the colon and parse the
		// rest, so its wording and position must stay as they are; Uses left: 3 yields 3.
		Lore.add(ChatColor.BOLD + "" + ChatColor.GREEN + "Uses left: " + uses);
		Lore.add(ChatColor.BOLD + "" + ChatColor.RED + "Right Click to activate scroll!");
		im.setLore(Lore);
		im.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		s.setItemMeta(im);
		s.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		return s;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public void useOne(Player p, ItemStack s) {
		if (UsagesLeft(s) == -1) {
			return;
		}
		int left = UsagesLeft(s) - 1;
		// One matching item is removed, then a new item with one fewer use is given back. For
		// example, 3 becomes 2, and at 1 the scroll simply disappears.
		p.getInventory().removeItem(getItem(left + 1));
		if (left > 0) {
			p.getInventory().addItem(getItem(left));
		}
	}

	public int UsagesLeft(ItemStack is) {
		String[] Usages = is.getItemMeta().getLore().get(0).split(":");
		return Integer.parseInt(Usages[1].replace(" ", ""));
	}

	public Inventory openInfo() {

		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 13);
		ItemMeta gm = glass.getItemMeta();
		gm.setDisplayName(ChatColor.YELLOW + "" + ChatColor.BOLD + "" + ChatColor.MAGIC + "Troll");
		gm.setLore(null);
		glass.setItemMeta(gm);
		glass.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

		// Rounded up to whole rows of nine: 1 to 9 commands give 9 slots, 10 give 18.
		int size = Commands.size();
		while (size % 9 != 0) {
			size++;
		}

		Inventory inv = Bukkit.createInventory(null, size, ChatColor.BLUE + "" + ChatColor.BOLD + "" + getName());

		ItemStack s = new ItemStack(Material.LEATHER);
		ItemMeta im = s.getItemMeta();

		for (int i = 0; i < size; i++) {
			inv.setItem(i, glass);
		}

		int x = 0;

		for (String cmd : Commands) {

			im.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "" + cmd);
			s.setItemMeta(im);
			s.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
			// Clearing slot x before addItem makes the command land there, because the earlier
			// slots already hold commands; command 0 goes to slot 0, command 1 to slot 1, and the
			// remaining slots keep the glass.
			inv.setItem(x, null);
			inv.addItem(s);
			x++;
		}

		return inv;
	}

	public int getUsage() {
		return Usage;
	}

	private void setUsage(int usage) {
		Usage = usage;
	}

}
