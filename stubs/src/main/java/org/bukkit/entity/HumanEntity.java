// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends Entity implements InventoryHolder {
	protected HumanEntity(Location location) {
		super(location);
	}

	@Override
	public abstract PlayerInventory getInventory();
}
