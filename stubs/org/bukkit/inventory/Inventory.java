// Stand-in for the game server's API (no registry serves it): slots that hold copies of the items put in them.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	/** Each item goes into the first empty slot; what finds none is dropped. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					setItem(i, item);
					break;
				}
			}
		}
	}

	/** Takes each item's amount from the first similar stacks. */
	public void removeItem(ItemStack... remove) {
		for (ItemStack item : remove) {
			int left = item.getAmount();
			for (int i = 0; i < items.length && left > 0; i++) {
				if (item.isSimilar(items[i])) {
					int take = Math.min(left, items[i].getAmount());
					left -= take;
					items[i].setAmount(items[i].getAmount() - take);
					if (items[i].getAmount() == 0) {
						items[i] = null;
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(title);
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				sb.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return sb.toString();
	}
}
