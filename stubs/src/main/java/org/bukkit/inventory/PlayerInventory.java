// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return copy(armor);
	}

	public void setArmorContents(ItemStack[] items) {
		armor = copy(Arrays.copyOf(items, 4));
	}

	public ItemStack getItemInHand() {
		return getItem(held);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	/** Empties the armour slots too. */
	@Override
	public void clear() {
		super.clear();
		armor = new ItemStack[4];
	}
}
