/*
 * Drives the emerald menu item. Using the emerald in game opens a 27-slot main menu, and its grass
 * and nether star entries open 18-slot underground and effects submenus. Each click is routed by
 * comparing the clicked inventory's title with titles from InventoryEffectManager. Submenu entries
 * are matched back to Underground or Effected values by colour code plus name, so the strings
 * built when filling a menu must equal those compared on click. Choices change the player's plot
 * underground through RegionManager, hand out effect items, or clear the player's entry in
 * EffectManager.effects, the map EffectItemExecute fills.
 */
package me.prilaria.masterbuilders.items;

import me.prilaria.masterbuilders.InventoryEffectManager;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MainItem;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.extras.effects.Effected;
import me.prilaria.masterbuilders.extras.underground.Underground;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameState;
import me.prilaria.masterbuilders.packets.Title;
import me.prilaria.masterbuilders.region.RegionManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UndergroundChange extends ItemListener {

    public UndergroundChange() {
        // The emerald is given hotbar slot 8; both handlers below recognise it by its material
        // alone, not its name.
        super(new MainItem().getItem(Material.EMERALD, MessageManager.getMessage("items.buildphase.effects"), 0, 1), 8);
    }

    @Override
    public void inventoryEvent(Player p, Game game, InventoryClickEvent e) {
        // A click outside the window has no current item.
        if (e.getCurrentItem() == null) return;
        // In the effects submenu every click is cancelled so no item can be taken out, and a
        // barrier click reopens the main menu.
        if (e.getInventory().getName().equals(InventoryEffectManager.getMessage("inventory.effects.title"))) {
            e.setCancelled(true);
            if (e.getCurrentItem().getType() == Material.BARRIER) {
                open(p, game);
            }
            if (e.getCurrentItem().getType() != Material.BARRIER && e.getCurrentItem().getType() != Material.AIR) {
                if (e.getCurrentItem().getType() == Material.LAVA_BUCKET) {
                    if (EffectManager.effects.containsKey(p.getUniqueId())) {
                        // The subtitle shows how many effects are being removed, so it reads the
                        // list size before the entry is removed; with 3 placed effects it shows "-
                        // 3".
                        Title.sendTitle(p, "", "§7- §f" + EffectManager.effects.get(p.getUniqueId()).size(), 0, 20, 1);
                        EffectManager.effects.remove(p.getUniqueId());
                        p.closeInventory();
                        Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
                    }
                    // Returning here keeps the lava bucket from being compared with the Effected
                    // names below, even when the player had no effects to clear.
                    return;
                }
                Effected ef = null;
                // Any exception while reading the clicked item's meta ends the handler with
                // nothing changed.
                try {
                    for (Effected effected : Effected.values()) {
                        if ((effected.getColorCode() + effected.getName()).equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                            ef = effected;
                            break;
                        }
                    }
                } catch (Exception e1) {
                    return;
                }
                if (ef != null) {
                    p.closeInventory();
                    // The chosen effect item is copied into hotbar slot 7, next to the emerald;
                    // EffectItemExecute later matches it by the same display name when it is an
                    // ink sack.
                    p.getInventory().setItem(7, e.getCurrentItem()); //change item in inv
                    Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
                }
            }
        }

        // In the underground submenu an entry matches only if both its display name and its
        // material equal the clicked item's.
        if (e.getInventory().getName().equals(InventoryEffectManager.getMessage("inventory.underground.title"))) {
            e.setCancelled(true);
            if (e.getCurrentItem().getType() == Material.BARRIER) {
                open(p, game);
            }
            if (e.getCurrentItem().getType() != Material.BARRIER && e.getCurrentItem().getType() != Material.AIR) {
                Underground underground = null;
                try {
                    for (Underground ug : Underground.values()) {
                        if ((ug.getColorCode() + ug.getName()).equals(e.getCurrentItem().getItemMeta().getDisplayName()) &&
                                ug.getInvItem() == e.getCurrentItem().getType()) {
                            underground = ug;
                            break;
                        }
                    }
                } catch (Exception e1) {
                    return;
                }
                if (underground != null) {
                    // The change applies to the plot that Main.getPlotID returns for this player.
                    RegionManager.changeUnderground(Main.getPlotID(p), game, underground);
                    p.closeInventory();
                    Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
                }
            }
        }

        // In the main menu, the nether star fills the effects submenu with one item per Effected
        // value from slot 0 onward. It then sets the clear-all bucket at slot 16 and the back
        // barrier at 17, which would overwrite any effect items that reached those slots.
        if (e.getInventory().getName().equals(InventoryEffectManager.getMessage("title"))) {
            e.setCancelled(true);
            if (e.getCurrentItem().getType() == Material.NETHER_STAR) {
                Inventory inv = Bukkit.createInventory(p, 18, InventoryEffectManager.getMessage("inventory.effects.title"));
                for (Effected ef : Effected.values()) {
                    inv.addItem(new MainItem().getItem(ef.getInvItem(), ef.getColorCode() + ef.getName(), ef.getData(), 1));
                }
                ItemStack back = new MainItem().getItem(Material.BARRIER, "§7<<", 0, 1);
                ItemStack clear = new MainItem().getItem(Material.LAVA_BUCKET, InventoryEffectManager.getMessage("inventory.effects.item_clear_all_effects"), 0,1);
                inv.setItem(16, clear);
                inv.setItem(17, back);
                p.openInventory(inv);
            }
            if (e.getCurrentItem().getType() == Material.GRASS) {
                Inventory inv = Bukkit.createInventory(p, 18, InventoryEffectManager.getMessage("inventory.underground.title"));
                int plotID = Main.getPlotID(p);
                // The plot's current underground type may be null; when set, the matching entry
                // gets an enchantment and the lore "choosed", and every other entry gets
                // "choosable".
                Underground changed = RegionManager.getUndergroundType(plotID, game, p.getWorld());
                for (Underground ugs : Underground.values()) {
                    inv.addItem(new MainItem().getItem(ugs.getInvItem(), ugs.getColorCode() + ugs.getName(), ugs.getData(), 1,
                            (changed != null && changed == ugs ? Enchantment.ARROW_DAMAGE : null), 1, "§7" +
                                    (changed != null && changed == ugs ? "choosed" : "choosable")));
                }
                ItemStack back = new MainItem().getItem(Material.BARRIER, "§7<<", 0, 1);
                inv.setItem(17, back);
                p.openInventory(inv);
            }
        } else {
            // Outside the main menu, including both submenus and the player's own inventory, an
            // emerald click is cancelled so the menu item stays in place.
            if (e.getCurrentItem().getType() == Material.EMERALD) {
                e.setCancelled(true);
            }
        }
        super.inventoryEvent(p, game, e);
    }

    @Override
    public void playerInteractEvent(Player p, Game game, PlayerInteractEvent e) {
        // Only while the game is INGAME does using the emerald cancel the event and open the main
        // menu.
        if (game.getState() == GameState.INGAME) {
            if (e.getItem() == null) return;
            if (e.getItem().getType() == Material.EMERALD) {
                e.setCancelled(true);
                open(p, game);
            }
        }
        super.playerInteractEvent(p, game, e);
    }

    private void open(Player p, Game game) {
        // inventoryEvent compares this title to recognise the main menu. Grass at 12, the weather
        // display at 13 and the nether star at 14 sit in the middle row, with glass panes on
        // either side.
        Inventory inv = Bukkit.createInventory(p, 27, InventoryEffectManager.getMessage("title"));
        ItemStack underground = new MainItem().getItem(Material.GRASS, "§aUnderground", 0, 1);
        InventoryEffectManager.setDisplays("change.underground", underground);
        ItemStack effects = new MainItem().getItem(Material.NETHER_STAR, "§aEffects", 0, 1);
        InventoryEffectManager.setDisplays("change.effects", effects);
        ItemStack weather = new MainItem().getItem(Material.WATCH, "§aWeather", 0, 1, "§7Coming soon!");
        InventoryEffectManager.setDisplays("change.weather", weather);
        inv.setItem(12, underground);
        inv.setItem(14, effects);
        inv.setItem(13, weather);

        ItemStack glass = new MainItem().getItem(Material.STAINED_GLASS_PANE, " ", 15, 1);
        inv.setItem(2, glass);
        inv.setItem(10, glass);
        inv.setItem(20, glass);
        inv.setItem(6, glass);
        inv.setItem(16, glass);
        inv.setItem(24, glass);
        p.openInventory(inv);
        Main.playSound(p, "CHEST_OPEN", "BLOCK_CHEST_OPEN", 1, 1);
    }
}
