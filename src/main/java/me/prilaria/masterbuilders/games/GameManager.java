/*
 * Tracks loaded games and which player is in which game, and saves and restores a player's state
 * around a round. loadGame and unloadGame keep gameMap and the games list in step, and lookups
 * need a name in both. putThemInGame registers a player with Main and the ingame map and stores
 * their location, inventory, armour, level, food and health in the old* maps. putThemFromGame
 * undoes each step that has stored data, so it must follow putThemInGame for the player to get
 * their things back.
 */
package me.prilaria.masterbuilders.games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.prilaria.masterbuilders.Config;
import me.prilaria.masterbuilders.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GameManager {

	/**
	 * gameMap and games hold the same names; isExist needs a name in both, so a name in just one
	 * counts as unknown.
	 */
	public static HashMap<String, Game> gameMap = new HashMap<String, Game>();
	public static ArrayList<String> games = new ArrayList<String>();
	public static Config config = new Config("games");
	/**
	 * Set by the constructor to the most recently made instance.
	 */
	public static GameManager inst;

	/**
	 * Maps a player to the name of their game; it runs alongside Main.players, which
	 * Game.getPlayers reads.
	 */
	public static HashMap<UUID, String> ingame = new HashMap<UUID, String>();
	public static HashMap<UUID, ItemStack[]> oldContents = new HashMap<UUID, ItemStack[]>();
	public static HashMap<UUID, ItemStack[]> oldArmorContents = new HashMap<UUID, ItemStack[]>();
	public static HashMap<UUID, Integer> oldLevel = new HashMap<UUID, Integer>();
	public static HashMap<UUID, Double> oldHealth = new HashMap<UUID, Double>();
	public static HashMap<UUID, Double> oldMaxHealth = new HashMap<UUID, Double>();
	public static HashMap<UUID, Integer> oldFood = new HashMap<UUID, Integer>();
	public static HashMap<UUID, Location> oldLoc = new HashMap<UUID, Location>();

	public GameManager() {
		inst = this;
	}

	/**
	 * Saves location, inventory, armour, level, food, health and max health before resetting them.
	 */
	public static void putThemInGame(Player player, Game game) {
		// If this is called again for a player already in a game, the old* values are overwritten
		// with the current, already reset state, and the first saved state is lost.
		Main.addPlayer(game.getName(), player);
		oldLoc.put(player.getUniqueId(), player.getLocation());
		oldContents.put(player.getUniqueId(), player.getInventory().getContents());
		oldArmorContents.put(player.getUniqueId(), player.getInventory().getArmorContents());
		oldLevel.put(player.getUniqueId(), player.getLevel());
		oldFood.put(player.getUniqueId(), player.getFoodLevel());
		oldHealth.put(player.getUniqueId(), player.getHealth());
		oldMaxHealth.put(player.getUniqueId(), player.getMaxHealth());
		player.getInventory().clear();
		// Max health is set to 20 before health so that the setHealth call stays in range.
		player.setMaxHealth(20.0);
		player.setHealth(player.getMaxHealth());
		player.setFoodLevel(20);
		player.setLevel(0);
		removePotionEffects(player);
		ingame.put(player.getUniqueId(), game.getName());
	}

	/**
	 * Each saved value is restored and removed only if present. Called for a player who was never
	 * put in a game, it just clears their inventory and removes them from the player lists.
	 */
	public static void putThemFromGame(Player player, Game game) {
		player.getInventory().clear();
		if (Main.players.containsKey(game.getName())) {
			List<UUID> uuids = Main.players.get(game.getName());
			uuids.remove(player.getUniqueId());
			// The list from Main is changed in place; putting it back keeps the same mapping.
			Main.players.put(game.getName(), uuids);
		}
		if (oldLoc.containsKey(player.getUniqueId())) {
			player.teleport(oldLoc.get(player.getUniqueId()));
			oldLoc.remove(player.getUniqueId());
		}
		if (oldContents.containsKey(player.getUniqueId())) {
			player.getInventory().setContents(oldContents.get(player.getUniqueId()));
			oldContents.remove(player.getUniqueId());
		}
		if (oldArmorContents.containsKey(player.getUniqueId())) {
			player.getInventory().setArmorContents(oldArmorContents.get(player.getUniqueId()));
			oldArmorContents.remove(player.getUniqueId());
		}
		if (oldLevel.containsKey(player.getUniqueId())) {
			player.setLevel(oldLevel.get(player.getUniqueId()));
			oldLevel.remove(player.getUniqueId());
		}
		if (oldFood.containsKey(player.getUniqueId())) {
			player.setFoodLevel(oldFood.get(player.getUniqueId()));
			oldFood.remove(player.getUniqueId());
		}
		// Max health is restored before health because Bukkit rejects a health above the current
		// maximum; a saved 30 of 40 would fail against a maximum of 20.
		if (oldMaxHealth.containsKey(player.getUniqueId())) {
			player.setMaxHealth(oldMaxHealth.get(player.getUniqueId()));
			oldMaxHealth.remove(player.getUniqueId());
		}
		if (oldHealth.containsKey(player.getUniqueId())) {
			player.setHealth(oldHealth.get(player.getUniqueId()));
			oldHealth.remove(player.getUniqueId());
		}
		ingame.remove(player.getUniqueId());
	}

	/**
	 * Returns null when the player is in no game, and also when their game's name is no longer
	 * loaded.
	 */
	public static Game getGame(Player player) {
		if (ingame.containsKey(player.getUniqueId())) {
			return getGame(ingame.get(player.getUniqueId()));
		}
		return null;
	}

	public static void removePotionEffects(Player player) {
		// Removes, by type, each effect the player has active.
		player.getActivePotionEffects().stream().forEach(potion -> {
			player.removePotionEffect(potion.getType());
		});
	}

	public static void unloadGame(Game game) {
		if (gameMap.containsKey(game.getName())) {
			gameMap.remove(game.getName());
			if (games.contains(game.getName())) {
				games.remove(game.getName());
			}
		}
	}

	/**
	 * Does nothing when the name is already in gameMap, so the first instance loaded for a name is
	 * kept.
	 */
	public static void loadGame(Game game) {
		if (!gameMap.containsKey(game.getName())) {
			gameMap.put(game.getName(), game);
			if (!games.contains(game.getName())) {
				games.add(game.getName());
			}
		}
	}

	public static boolean isExist(String name) {
		if (gameMap.containsKey(name) && games.contains(name)) {
			return true;
		} else {
			return false;
		}
	}

	public static Game getGame(String name) {
		if (isExist(name))
			return gameMap.get(name);
		else {
			return null;
		}
	}

	public static boolean isIngame(Player p) {
		return ingame.containsKey(p.getUniqueId());
	}

}
