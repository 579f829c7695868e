// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	/** The title. */
	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** Stores a copy; null or AIR empties the slot. */
	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** Each stack merges into a similar one, else goes to the first empty slot; what finds no room is returned. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = -1;
			for (int s = 0; s < items.length && slot < 0; s++)
				if (add[i].isSimilar(items[s]) && items[s].getAmount() + add[i].getAmount() <= 64)
					slot = s;
			if (slot >= 0)
				items[slot].setAmount(items[slot].getAmount() + add[i].getAmount());
			else {
				for (int s = 0; s < items.length && slot < 0; s++)
					if (items[s] == null)
						slot = s;
				if (slot >= 0)
					setItem(slot, add[i]);
				else
					left.put(i, add[i]);
			}
		}
		return left;
	}

	public boolean contains(Material type) {
		for (ItemStack item : items)
			if (item != null && item.getType() == type)
				return true;
		return false;
	}

	public void remove(Material type) {
		for (int s = 0; s < items.length; s++)
			if (items[s] != null && items[s].getType() == type)
				items[s] = null;
	}

	public void clear() {
		for (int s = 0; s < items.length; s++)
			items[s] = null;
	}

	/** Copies of the stacks, null for empty slots. */
	public ItemStack[] getContents() {
		return copy(items);
	}

	public void setContents(ItemStack[] contents) {
		for (int s = 0; s < items.length; s++)
			setItem(s, s < contents.length ? contents[s] : null);
	}

	static ItemStack[] copy(ItemStack[] stacks) {
		ItemStack[] c = new ItemStack[stacks.length];
		for (int s = 0; s < c.length; s++)
			c[s] = stacks[s] == null ? null : stacks[s].clone();
		return c;
	}
}
