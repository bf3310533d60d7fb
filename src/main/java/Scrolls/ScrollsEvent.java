/*
 * Listens for right clicks with a scroll item and for clicks in the plugin's menus. A
 * right-clicked item counts as a scroll only if its display name resolves to a scroll, the player
 * has Scrolls.Use, and it matches the item that scroll would build for the use count in its lore;
 * then Scroll.run executes it. Clicks in a scroll's info view are cancelled, and clicking a scroll
 * in the All Scrolls list opens that scroll's info view.
 */
package Scrolls;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import se.Melrano.Main.Main;

public class ScrollsEvent implements Listener {

	@EventHandler
	public void rightClick(PlayerInteractEvent e) {

		// On servers with an off hand the interact event fires once per hand, so the off-hand call
		// is dropped to run the scroll only once per click.
		if (!Main.plugin.oldMC && e.getHand() == EquipmentSlot.OFF_HAND) {
			return;
		}
		
		Player p = e.getPlayer();
		Main plugin = Main.plugin;

		if ((e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR)) && e.getItem() != null) {
			System.out.println(e.getItem().getItemMeta().getDisplayName());
			
			if (e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName() && plugin.getScrollbyName(e.getItem().getItemMeta().getDisplayName()) != null) {
				if (p.hasPermission("Scrolls.Use") && isScrollItem(plugin.getScrollbyName(e.getItem().getItemMeta().getDisplayName()), e.getItem())) {

					plugin.getScrollbyName(e.getItem().getItemMeta().getDisplayName()).run(e.getPlayer(), e.getItem());
				}
			}
		}

	}

	private boolean isScrollItem(Scroll scroll, ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		if (!meta.hasLore() || meta.getLore().isEmpty()) {
			return false;
		}
		String[] parts = meta.getLore().get(0).split(":");
		if (parts.length < 2) {
			return false;
		}
		int uses;
		try {
			uses = Integer.parseInt(parts[1].replace(" ", ""));
		} catch (NumberFormatException ex) {
			return false;
		}
		// isSimilar ignores stack size, so a stack of identical scrolls still matches, while an
		// item differing in name, lore, flags or enchantment fails.
		return item.isSimilar(scroll.getItem(uses));
	}

	@EventHandler
	public void infoClick(InventoryClickEvent e) {
		if (e.getInventory() != null) {
			Main plugin = Main.plugin;

			String invTitle = e.getInventory().getTitle();

			// A title that resolves to a scroll once its colour codes are stripped marks an info view.
			// Clicks there are cancelled so its display items cannot be taken.
			if (plugin.getScrollbyName(ChatColor.stripColor(invTitle)) != null) {
				Player p = (Player) e.getWhoClicked();
				e.setCancelled(true);
				p.updateInventory();
				
			} else if (invTitle.contains("All Scrolls")) {

				// Clicks outside any inventory have no clicked inventory and are skipped.
				if (e.getClickedInventory() != null) {
					if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()) {
						String itemname = e.getCurrentItem().getItemMeta().getDisplayName();
						if (plugin.getScrollbyName(itemname) != null) {
							Player p = (Player) e.getWhoClicked();
							p.openInventory(plugin.getScrollbyName(itemname).openInfo());
							p.updateInventory();
							e.setCancelled(true);
						}
					}
				}
			}

		}

	}

}
