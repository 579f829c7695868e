/*
 * Keeps, per player UUID, a list of particle effects placed at locations and replays them on
 * request. addEffect appends to a player's list and creates the list on first use. spawnEffects
 * plays every stored effect for one UUID, and update does that for each online player of a named
 * game. The two clear methods drop whole lists, and the map is static, so all games share it.
 */
package me.prilaria.masterbuilders.extras.effects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.items.effects.EffectHim;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class EffectManager {

	/**
	 * Lists grow with each addEffect and may hold duplicate location/effect pairs; entries stay
	 * until they are cleared here or by Game.stop.
	 */
	public static HashMap<UUID, ArrayList<EffectHim>> effects = new HashMap<UUID, ArrayList<EffectHim>>();

	public static void clearEffects(String name) {
		// A Game is made by name only to read that game's player list; making one also puts the
		// game into LOBBY if it has no recorded state.
		Game g = new Game(name);
		for (UUID uuid : g.getPlayers()) {
			if (effects.containsKey(uuid))
				effects.remove(uuid);
		}
	}

	public static void clearEffect(UUID uuid) {
		if (effects.containsKey(uuid))
			effects.remove(uuid);
	}

	public static void addEffect(Player player, Location location, Effected effected) {
		if (!effects.containsKey(player.getUniqueId()))
			effects.put(player.getUniqueId(), new ArrayList<EffectHim>());
		effects.get(player.getUniqueId()).add(new EffectHim(location, effected));
	}

	public static void spawnEffects(UUID id) {
		if (effects.containsKey(id))
			for (EffectHim him : effects.get(id)) {
				Effected effected = him.effect;
				Effect effect = effected.getEffect();
				Location spawn = him.loc;
				// The stored Location is passed as it is, so its world must be set; 10 is passed
				// as the effect data.
				spawn.getWorld().playEffect(spawn, effect, 10);
			}
	}

	public static void update(String name) {
		Game g = new Game(name);
		for (UUID uuid : g.getPlayers()) {
			// Offline players are skipped, so their effects stay stored but are not drawn.
			Player p = Bukkit.getPlayer(uuid);
			if (p != null)
				spawnEffects(p.getUniqueId());
		}
	}

}
