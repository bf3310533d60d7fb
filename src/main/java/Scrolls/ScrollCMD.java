/*
 * Handles the /ss admin command by branching on the number of arguments: none prints help, one
 * reloads or lists scrolls, two deletes a scroll or shows its commands, three gives a scroll item
 * to an online player, and four or more edits a scroll's commands or creates a new scroll. Every
 * change to a scroll goes through Scroll.saveToConfig or deleteScrollConf, which also save the
 * scroll config. Unknown names, offline players and unmatched subcommands end without a message
 * and return true.
 */
package Scrolls;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import se.Melrano.Main.Main;

public class ScrollCMD implements CommandExecutor {

	Main plugin = Main.plugin;

	/**
	 * Built once when the executor is created, so a reload changes messages read later from the
	 * language file but not this prefix.
	 */
	String pre = plugin.getLanguage().getString("Prefix").replace("&", "§");

	@Override
	public boolean onCommand(CommandSender Sender, Command cmd, String Label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("SS")) {

			// Returning false here also lets Bukkit print the command's usage text.
			if (!Sender.hasPermission("Scrolls.Admin")) {
				Sender.sendMessage(pre + "You can not use this command!");
				return false;
			}

			if (args.length == 0) {
				Sender.sendMessage("");
				Sender.sendMessage("");
				Sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "<===========>COMMANDS<============>");
				Sender.sendMessage("");
				Sender.sendMessage(pre + "/ss create <Name> <ItemName> <usage>");
				Sender.sendMessage(pre + "/ss delete <name>");
				Sender.sendMessage(pre + "/ss <name> cmd add <Cmd With Spaces>");
				Sender.sendMessage(pre + "/ss <name> cmd del <ID>");
				Sender.sendMessage(pre + "/ss info <name>");
				Sender.sendMessage(pre + "/ss give <player> <scroll>");
				Sender.sendMessage(pre + "/ss reload");
				Sender.sendMessage(pre + "/ss list");
				Sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "<=====================================>");

			} else if (args.length == 1) {

				// /SS RL
				if (args[0].equalsIgnoreCase("rl") || args[0].equalsIgnoreCase("reload")) {
					// Configs are loaded before scrolls, so the scroll list is rebuilt from the
					// freshly read scroll config.
					plugin.loadConfigs();
					plugin.loadScrolls();
					Sender.sendMessage(plugin.getLanguage().getString("Config-Reload-Message").replace("&", "§").replace("%PRE", pre));
				} else if (args[0].equalsIgnoreCase("List")) {
					if (Sender instanceof Player) {
						// Slots are rounded up to a multiple of nine, so 10 scrolls give 18; each
						// scroll appears as a paper named after it, which the All Scrolls click
						// handler uses to open that scroll's info view.
						int size = plugin.getScrolls().size();
						while (size % 9 != 0) {
							size++;
						}
						Inventory inv = Bukkit.createInventory(null, size, ChatColor.GOLD + "" + ChatColor.BOLD + "All Scrolls");

						ItemStack sc = new ItemStack(Material.PAPER);
						ItemMeta im = sc.getItemMeta();

						for (Scroll s : plugin.getScrolls()) {
							im.setDisplayName(s.getName());
							sc.setItemMeta(im);
							sc.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
							inv.addItem(sc);
						}

						Player p = (Player) Sender;
						p.openInventory(inv);
					} else {
						// A console cannot open an inventory, so it gets the names as plain lines.
						for (Scroll s : plugin.getScrolls()) {
							Sender.sendMessage(s.getName());
						}
					}
				}
			}
			// SS DELETE / INFO <NAME>
			if (args.length == 2) {
				if (args[0].equalsIgnoreCase("Delete")) {
					if (plugin.getScrollbyName(args[1]) != null) {
						// Deletion drops the scroll's config section and removes it from the
						// loaded list; the message is only sent when the scroll exists.
						plugin.getScrollbyName(args[1]).deleteScrollConf();
						Sender.sendMessage(plugin.getLanguage().getString("Delete-Scroll").replace("%SCROLLNAME", args[1]).replace("&", "§").replace("%PRE", pre).replace("%SENDER", Sender.getName()));
					}
				} else if (args[0].equalsIgnoreCase("INFO")) {
					if (plugin.getScrollbyName(args[1]) != null) {
						if (!(Sender instanceof Player)) {
							Sender.sendMessage("############################################");
							Sender.sendMessage("#################=-Commands-=###############");
							StringBuilder sb = new StringBuilder();
							int maxSize = 4;
							for (String s : plugin.getScrollbyName(args[1]).getCommands()) {
								// For commands longer than four characters padding is negative and
								// no leading spaces are written; for ab it is 1, giving # ab  #
								// with trailing spaces equal to the command length.
								int padding = (maxSize - s.length()) / 2;
								sb.append("#");
								for (int x = 0; x < padding; x++)
									sb.append(" ");
								sb.append(s);
								for (int x = 0; x < s.length(); x++)
									sb.append(" ");
								sb.append("#");
								Sender.sendMessage(sb.toString());
								sb = new StringBuilder();
							}
							sb.append("######################");
							return true;
						}
						Player p = (Player) Sender;
						p.openInventory(plugin.getScrollbyName(args[1]).openInfo());

					}
				}
			}

			// /SS GIVE <PLAYER> <SCROLLNAME>
			else if (args.length == 3) {
				if (args[0].equalsIgnoreCase("give")) {
					if (Bukkit.getPlayer(args[1]) != null && Bukkit.getPlayer(args[1]).isOnline()) {
						if (plugin.getScrollbyName(args[2]) != null) {
							Player t = Bukkit.getPlayer(args[1]);
							// The new item starts with the scroll's configured use count, which
							// becomes its Uses left lore line.
							t.getInventory().addItem(plugin.getScrollbyName(args[2]).getItem(plugin.getScrollbyName(args[2]).getUsage()));
							t.sendMessage(plugin.getLanguage().getString("Scroll-Recived").replace("%PRE", pre).replace("%SENDER", Sender.getName()).replace("%SCROLLNAME", args[2]).replace("&", "§"));
							Sender.sendMessage(plugin.getLanguage().getString("Scroll-Sent").replace("%PRE", pre).replace("%TARGET", t.getName()).replace("%SCROLLNAME", args[2]).replace("&", "§"));
						}
					}
				}

			}
			// CMD ADD / DEL
			else if (args.length >= 4) {

				// A scroll named after a subcommand such as create is matched here first, so the
				// create branch below only runs when args[0] is not an existing scroll name.
				if (plugin.getScrollbyName(args[0]) != null) {

					// CMD'S
					if (args[1].equalsIgnoreCase("cmd")) {

						if (args[2].equalsIgnoreCase("add")) {
							StringBuilder Sb = new StringBuilder();
							// Arguments from index 3 on are joined with single spaces, so /ss
							// MyScroll cmd add give %PLAYER diamond stores give %PLAYER diamond.
							for (int x = 3; x < args.length; x++) {
								Sb.append(args[x]);
								if (x != args.length - 1) {
									Sb.append(" ");
								}
							}
							plugin.getScrollbyName(args[0]).addCommand(Sb.toString());
							plugin.getScrollbyName(args[0]).saveToConfig();
							Sender.sendMessage(plugin.getLanguage().getString("Add-CMD").replace("&", "§").replace("%PRE", pre).replace("%CMD", Sb.toString()).replace("%SENDER", Sender.getName())
									.replace("%SCROLLNAME", args[0]));
						} else if (args[2].equalsIgnoreCase("del") && plugin.isNumber(args[3])) {
							// IDs are zero-based positions in the commands list, the same order
							// openInfo shows them in.
							int id = Integer.parseInt(args[3]);

							if (id < plugin.getScrollbyName(args[0]).getCommands().size()) {
								// The message is built before removal so %CMD shows the command
								// being deleted; remove gets an int, so it removes by index rather
								// than by value.
								Sender.sendMessage(plugin.getLanguage().getString("Del-CMD").replace("&", "§").replace("%PRE", pre).replace("%CMD", plugin.getScrollbyName(args[0]).getCommands().get(id))
										.replace("%SENDER", Sender.getName()).replace("%SCROLLNAME", args[0]));
								plugin.getScrollbyName(args[0]).getCommands().remove(id);
								plugin.getScrollbyName(args[0]).saveToConfig();
							}
						}

					}

					// CREATE SCROLL
				} else if (args[0].equalsIgnoreCase("create")) {
					if (plugin.getScrollbyName(args[1]) == null) {
						// The item name has & turned into § before storing; the commands list
						// starts empty and mutable so addCommand can append to it.
						Scroll s = new Scroll(args[1], args[2].replace("&", "§"), new ArrayList<String>(), Integer.parseInt(args[3]));

						plugin.getScrolls().add(s);
						s.saveToConfig();
						Sender.sendMessage(plugin.getLanguage().getString("Create-Scroll").replace("%SCROLLNAME", args[1]).replace("%PRE", pre).replace("%SENDER", Sender.getName()).replace("%IM", args[2])
								.replace("%USAGES", args[3]).replace("%ITEMNAME", args[2]).replace("&", "§"));
					}

				}

			}

		}

		return true;
	}

}
