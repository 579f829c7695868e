// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory;

/** What Player.openInventory gives back; nothing reads it. */
public class InventoryView {
}
