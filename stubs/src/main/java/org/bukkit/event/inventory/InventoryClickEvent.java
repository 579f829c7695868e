// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	/** The slot of a click outside the window. */
	public static final int OUTSIDE = -999;

	private final HumanEntity who;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** null for a click outside the window. */
	public Inventory getClickedInventory() {
		return slot == OUTSIDE ? null : inventory;
	}

	public int getSlot() {
		return slot;
	}

	/** The item in the slot; an AIR stack for an empty slot, null outside the window. */
	public ItemStack getCurrentItem() {
		if (slot == OUTSIDE)
			return null;
		ItemStack item = inventory.getItem(slot);
		return item != null ? item : new ItemStack(Material.AIR);
	}
}
