/*
 * Base type for hotbar menu items: it holds the item stack to give out and the inventory slot it
 * belongs in. Subclasses override the two event hooks, which do nothing here, so an override that
 * calls super gets no extra behaviour.
 */
package me.prilaria.masterbuilders.items;

import me.prilaria.masterbuilders.games.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemListener implements Listener {

    public ItemStack asItem;
    public int slot;

    public ItemListener(ItemStack asItem, int slot) {
        this.asItem = asItem;
        this.slot = slot;
    }

    public ItemStack getAsItem() {
        return this.asItem;
    }

    public int getSlot() {
        return this.slot;
    }

    @Deprecated
    public void inventoryEvent(Player p, Game game, InventoryClickEvent e) {
    }

    @Deprecated
    public void playerInteractEvent(Player p, Game game, PlayerInteractEvent e) {
    }

}
