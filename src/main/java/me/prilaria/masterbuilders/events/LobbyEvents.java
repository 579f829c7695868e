/*
 * Bukkit listener that enforces game rules for in-game players, keyed by game name in shared
 * collections on Main; each handler first ignores players who are not in a game. Damage is
 * cancelled and hunger is held full. Clicks, drops and block changes are cancelled unless the game
 * is in Main.buildphase, where blocks may change only in the player's own plot. Interactions feed
 * item handlers in the build phase, glass-pane voting in the rest of INGAME, and start or leave
 * items in the lobby.
 */
package me.prilaria.masterbuilders.events;

import java.util.ArrayList;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.ResponseType;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.games.GameState;
import me.prilaria.masterbuilders.items.ItemListener;
import me.prilaria.masterbuilders.packets.Title;
import me.prilaria.masterbuilders.region.RegionManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LobbyEvents implements Listener {

	@EventHandler
	public void quit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		if (GameManager.isIngame(player)) {
			// Running the leave command on quit takes the player out of their game by the same
			// path as a manual leave.
			player.performCommand("mb leave");
		}
	}

	@EventHandler
	public void foodChange(FoodLevelChangeEvent e) {
		Player player = (Player) e.getEntity();
		if (GameManager.isIngame(player)) {
			// Both the event's new level and the player's current level are set to 20, a full food
			// bar, so hunger never drops in a game.
			e.setFoodLevel(20);
			player.setFoodLevel(20);
		}
	}

	@EventHandler
	public void click(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}
		Player player = (Player) e.getWhoClicked();
		if (!GameManager.isIngame(player)) {
			return;
		}
		// Clicks are locked in the lobby and whenever the game is not in its build phase;
		// itemClick below handles the same event during the build phase.
		if (!Main.buildphase.contains(GameManager.getGame(player).getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void drop(PlayerDropItemEvent e) {
		if (!(e.getPlayer() instanceof Player)) {
			return;
		}
		Player player = e.getPlayer();
		if (!GameManager.isIngame(player)) {
			return;
		}
		if (!Main.buildphase.contains(GameManager.getGame(player).getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void entityDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) e.getEntity();
		if (!GameManager.isIngame(player)) {
			return;
		}
		e.setCancelled(true);
	}

	@EventHandler
	public void move(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		if (!GameManager.isIngame(player)) {
			return;
		}
		Game game = GameManager.getGame(player);
		if (Main.cancelMove.contains(game.getName())) {
			// Only position is compared, so while the game is in cancelMove the player can still turn
			// and look around but cannot move.
			if (e.getTo().getX() != e.getFrom().getX() || e.getTo().getY() != e.getFrom().getY() || e.getTo().getZ() != e.getFrom().getZ()) {
				e.setTo(e.getFrom());
			}
		}
	}

	@EventHandler
	public void blockChange(BlockPlaceEvent e) {
		Player player = e.getPlayer();
		if (!GameManager.isIngame(player)) {
			return;
		}
		Game game = GameManager.getGame(player);
		if (game.getState() == GameState.INGAME && Main.buildphase.contains(game.getName())) {
			// During the build phase, a block outside the player's own plot is refused; an allowed
			// one has its location remembered for reset.
			if(!RegionManager.isInOwnRegion(game, e.getBlock().getLocation(), Main.getPlotID(player))) {
				e.setCancelled(true);
			} else {
				addResetBlock(e.getBlock(), game);
			}
		}
		// This second check cancels in the lobby and outside the build phase, so a placement
		// stands only in the build phase inside the player's own plot.
		if (game.getState() == GameState.LOBBY || !Main.buildphase.contains(game.getName())) {
			e.setCancelled(true);
		}
	}

	private void addResetBlock(Block block, Game game) {
		String gameName = game.getName();
		// The list for a game is created on first use; because it is a list, placing at the same
		// spot twice records that spot twice.
		if(!Main.blockReset.containsKey(gameName)) {
			Main.blockReset.put(gameName, new ArrayList<>());
		}
		Main.blockReset.get(gameName).add(block.getLocation());
	}

	@EventHandler
	public void blockChange(BlockBreakEvent e) {
		Player player = e.getPlayer();
		if (!GameManager.isIngame(player)) {
			return;
		}
		Game game = GameManager.getGame(player);
		// Breaks follow the same rules as placements but are not recorded in Main.blockReset.
		if (game.getState() == GameState.INGAME && Main.buildphase.contains(game.getName())) {
			if (!RegionManager.isInOwnRegion(game, e.getBlock().getLocation(), Main.getPlotID(player))) {
				e.setCancelled(true);
			}
		}
		if (game.getState() == GameState.LOBBY || !Main.buildphase.contains(game.getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void itemClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		if (!GameManager.isIngame(player)) {
			return;
		}
		Game game = GameManager.getGame(player);
		if (game.getState() != GameState.INGAME) {
			return;
		}
		if (!Main.buildphase.contains(game.getName())) {
			return;
		}

		for (ItemListener item : Main.items) {
			item.inventoryEvent(player, game, e);
		}
	}

	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		if (!GameManager.isIngame(player)) {
			return;
		}
		Game game = GameManager.getGame(player);

		if (game.getState() == GameState.INGAME && Main.buildphase.contains(game.getName())) {
			for (ItemListener item : Main.items) {
				item.playerInteractEvent(player, game, e);
			}
		}
		// Outside the build phase an INGAME game is voting: every interaction is cancelled, and a
		// held glass pane, read by its display name with colours stripped, picks the response
		// type.
		if (game.getState() == GameState.INGAME && !Main.buildphase.contains(game.getName())) {
			e.setCancelled(true);
			if (e.getMaterial() == Material.STAINED_GLASS_PANE) {

				String name = ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName());

				ResponseType type = ResponseType.getTypeByName(name);
				if (type == null)
					return;
				Game voteGame = GameManager.getGame(GameManager.ingame.get(player.getUniqueId()));

				// Main.playerNow maps the game name to the UUID of the player currently receiving
				// votes; without an entry, no vote is taken.
				if (Main.playerNow.containsKey(voteGame.getName())) {
					if (Main.playerNow.get(voteGame.getName()).equals(player.getUniqueId())) {
						player.sendMessage(MessageManager.getMessage("states.vote_cannot_vote_own"));
						return;
					}
					// Take back the points of this player's previous vote before voting again
					if (Main.lastVote.containsKey(player.getUniqueId())) {
						ResponseType last = Main.lastVote.get(player.getUniqueId());
						int lastPoints = last.points;
						// With a previous vote worth 3 points and a stored total of 10, the total
						// becomes 7 before Main.vote applies the new choice.
						int i = Main.votes.get(Main.playerNow.get(voteGame.getName()));
						i -= lastPoints;
						Main.votes.put(Main.playerNow.get(voteGame.getName()), i);
					}

					Main.vote(player, type, Bukkit.getPlayer(Main.playerNow.get(voteGame.getName())));
					Title.sendTitle(player, " ", type.colorCode + type.name, 1, 30, 1);
					Main.playSound(player, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
				}

			}
		}
		if (game.getState() == GameState.LOBBY) {
			e.setCancelled(true);
			if (e.getMaterial() == Material.EMERALD) {
				// Using the emerald runs the start command, then removes emeralds from every
				// online player of the game, so the start item is spent for all of them.
				player.performCommand("masterbuilders start");
				Main.playSound(player, "ENDERDRAGON_GROWL", "ENTITY_ENDERDRAGON_GROWL", 1, 1);
				game.getPlayers().stream().forEach(uuid -> {
					Player target = Bukkit.getPlayer(uuid);
					if (target != null) {
						if (target.getInventory().contains(Material.EMERALD)) {
							target.getInventory().remove(Material.EMERALD);
						}
					}
				});
			}
			if (e.getMaterial() == Material.SLIME_BALL) {
				player.performCommand("masterbuilders leave");
			}
		}
	}

}
