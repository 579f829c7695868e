/*
 * Lets lobby players vote for a build theme through an inventory menu. Right-clicking paper in the
 * lobby builds a menu with one item per theme in Main.buildThemes, each showing how many players
 * of that game chose it. Clicking one of those items stores the theme in the shared static map
 * keyed by player UUID. getVotes counts that map only over one game's players, so an entry counts
 * only while its player belongs to the game being counted.
 */
package me.prilaria.masterbuilders.lobbySpecial;

import java.util.HashMap;
import java.util.UUID;

import me.prilaria.masterbuilders.InventoryVoteManager;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MainItem;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.games.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VoteItem implements Listener {

    //Player / vote
    public static HashMap<UUID, String> voteBuild = new HashMap<>();

    @EventHandler
    public void invClick(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();
        if(!GameManager.isIngame(player))
            return;

        Game game = GameManager.getGame(player);
        if(game.getState() != GameState.LOBBY)
            return;

        // The vote inventory is recognised only by its title, so this check and createInventory
        // below must read the same "title" message. A click outside the window has no inventory.
        if(e.getClickedInventory() == null || !e.getClickedInventory().getName().equals(InventoryVoteManager.getMessage("title")))
            return;
        // Cancelling before any item check keeps every item in the menu from being taken or moved,
        // even on clicks that record no vote.
        e.setCancelled(true);
        try {
            // Only items of the configured material count as theme items; if the configured name
            // is not a Material constant, valueOf throws and the catch below logs it.
            if (e.getCurrentItem().getType() == Material.valueOf(InventoryVoteManager.getMessage("perItem.material"))) {
                // The menu items are named "§a" plus the theme, so stripping the colour gives back
                // the plain theme name that is stored and compared.
                String theme = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
                //Wurde schon ge-voted?
                if (voteBuild.containsKey(player.getUniqueId()) && voteBuild.get(player.getUniqueId()).toLowerCase().equals(theme.toLowerCase())) {
                    player.closeInventory();
                    player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1f, 1f);
                    player.sendMessage(MessageManager.getMessage("already_voted"));
                    return;
                }
                //Hier wird gevotet
                voteBuild.put(player.getUniqueId(), theme);
                player.closeInventory();
                player.playSound(player.getLocation(), Sound.LEVEL_UP, 1f, 1f);
                // The "<Theme>" placeholder in the configured message is replaced with the plain
                // theme name.
                player.sendMessage(MessageManager.getMessage("voted_for").replace("<Theme>", theme));
            }
        } catch (Exception e1){
            System.err.println("[AdvancedMasterBuilders] Cannot load material from perItem in inventory_votes.yml");
        }

    }

    @EventHandler
    public void click(PlayerInteractEvent e){
        Player player = e.getPlayer();
        //Spieler benutzt das Vote-Item (Papier) in der Lobby
        if(e.getItem() == null)
            return;

        if(!GameManager.isIngame(player))
            return;

        Game game = GameManager.getGame(player);
        if(game.getState() != GameState.LOBBY)
            return;

        // Only paper opens the menu; other held items are left alone and the event is not
        // cancelled for them.
        if(e.getMaterial() != Material.PAPER)
            return;
        e.setCancelled(true);

        //Inventar erstellen
        // Finde Zeilen ...
        int lines = 1;
        // One row of 9 slots per 9 themes, at most six. For example, 10 themes give 2 rows and 18 slots.
        if(Main.buildThemes.size() <= 9){
            lines = 1;
        } else if(Main.buildThemes.size() <= 18){
            lines = 2;
        } else if(Main.buildThemes.size() <= 27){
            lines = 3;
        } else if(Main.buildThemes.size() <= 36){
            lines = 4;
        } else if(Main.buildThemes.size() <= 45){
            lines = 5;
        } else {
            // Six rows hold 54 items; addItem fills the first free slot, so with more than 54
            // themes the later ones do not appear.
            lines = 6;
        }
        //Create
        Inventory inv = Bukkit.createInventory(player, 9*lines, InventoryVoteManager.getMessage("title"));
        // Themes are added in the list's order, each into the next free slot.
        for(String buildTheme : Main.buildThemes){
            //Votes
            int votes = getVotes(game, buildTheme);
            // The theme that matches the player's stored vote, ignoring case, gets
            // Enchantment.ARROW_DAMAGE; every other theme gets none.
            try {
                //Item
                ItemStack item = new MainItem().getItem(Material.valueOf(InventoryVoteManager.getMessage("perItem.material")),
                                "§a"+buildTheme, 0, votes,
                                  voteBuild.containsKey(player.getUniqueId()) && buildTheme.equalsIgnoreCase(voteBuild.get(player.getUniqueId())) ? Enchantment.ARROW_DAMAGE : null, 1);
                InventoryVoteManager.setDisplays("perItem", item, votes);

                //Add
                inv.addItem(item);
            } catch (Exception e1){
                System.err.println("[AdvancedMasterBuilders] Cannot load material from perItem in inventory_votes.yml");
            }
        }
        player.openInventory(inv);
        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1f, 1f);
    }

    /**
     * Counts the game's players whose stored theme matches, ignoring case; players with votes who
     * are not in the game are ignored. For example, votes "Castle", "castle" and "Ship" give
     * getVotes(game, "CASTLE") = 2.
     */
    public static int getVotes(Game game, String buildTheme){
        int votes = 0;
        for(UUID uuid : game.getPlayers()){
            if(voteBuild.containsKey(uuid) && voteBuild.get(uuid).toLowerCase().equals(buildTheme.toLowerCase())){
                //Zugabe
                votes++;
            }
        }
        return votes;
    }

}
