// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
