/*
 * While bungeecord mode is on, a joining player runs the mb join command for the game named by the
 * autoJoin setting. A quitting player who is in a game is removed from it. That player's
 * per-player state in GameManager, Main, EffectManager and SignUpdate is then cleared or restored.
 * tpFallback moves a player to the configured fallback server by sending a BungeeCord Connect
 * plugin message. That message needs the outgoing channel registered in the constructor.
 */
package me.prilaria.bungeecord.support;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.sign.SignUpdate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BungeecordDoing implements Listener {

	public HashMap<String, String> mate = new HashMap<String, String>();

	public BungeecordDoing() {
		// The outgoing BungeeCord channel must be registered before tpFallback can send messages
		// on it.
		if (BungeecordConfig.isEnabled()) {
			Main.inst.getServer().getMessenger().registerOutgoingPluginChannel(Main.inst, "BungeeCord");
		}
	}

	@EventHandler
	public void join(PlayerJoinEvent event) {
		if (BungeecordConfig.isEnabled()) {
			// The command runs as the joining player, so it goes through that player's own command
			// handling.
			event.getPlayer().performCommand("mb join " + GameManager.config.getConfig().getString("autoJoin"));
		}
	}

	@EventHandler
	public void quit(PlayerQuitEvent event) {
		Player quitter = event.getPlayer();
		// The game is fetched before putThemFromGame runs. The later steps use its name to update
		// signs and the per-game player list.
		Game game = GameManager.getGame(quitter);
		if (BungeecordConfig.isEnabled()) {
			// Only players with an entry in ingame are cleaned up. Other players quit with no
			// state changed here.
			if (GameManager.ingame.containsKey(quitter.getUniqueId())) {
				GameManager.putThemFromGame(quitter, game);
				if (EffectManager.effects.containsKey(quitter.getUniqueId())) {
					EffectManager.effects.remove(quitter.getUniqueId());
				}

				if (Main.votes.containsKey(quitter.getUniqueId())) {
					Main.votes.remove(quitter.getUniqueId());
				}
				if (Main.lastVote.containsKey(quitter.getUniqueId())) {
					Main.lastVote.remove(quitter.getUniqueId());
				}
				if (SignUpdate.signs.containsKey(game.getName())) {
					SignUpdate.updateSigns(game.getName());
				}
				// Clearing first means game items are dropped even when there are no saved
				// contents to put back.
				quitter.getInventory().clear();
				if (Main.players.containsKey(game.getName())) {
					List<UUID> gamePlayers = Main.players.get(game.getName());
					gamePlayers.remove(quitter.getUniqueId());
					Main.players.put(game.getName(), gamePlayers);
				}
				// Each saved value (contents, armor, level, food, health) is applied and then
				// removed. It is used once, and the maps keep no entries for players who have
				// left.
				if (GameManager.oldContents.containsKey(quitter.getUniqueId())) {
					quitter.getInventory().setContents(GameManager.oldContents.get(quitter.getUniqueId()));
					GameManager.oldContents.remove(quitter.getUniqueId());
				}
				if (GameManager.oldArmorContents.containsKey(quitter.getUniqueId())) {
					quitter.getInventory().setArmorContents(GameManager.oldArmorContents.get(quitter.getUniqueId()));
					GameManager.oldArmorContents.remove(quitter.getUniqueId());
				}
				if (GameManager.oldLevel.containsKey(quitter.getUniqueId())) {
					quitter.setLevel(GameManager.oldLevel.get(quitter.getUniqueId()));
					GameManager.oldLevel.remove(quitter.getUniqueId());
				}
				if (GameManager.oldFood.containsKey(quitter.getUniqueId())) {
					quitter.setFoodLevel(GameManager.oldFood.get(quitter.getUniqueId()));
					GameManager.oldFood.remove(quitter.getUniqueId());
				}
				if (GameManager.oldHealth.containsKey(quitter.getUniqueId())) {
					quitter.setHealth(GameManager.oldHealth.get(quitter.getUniqueId()));
					GameManager.oldHealth.remove(quitter.getUniqueId());
				}
				// This removal comes last, so the in-game entry stays in place for the whole
				// cleanup above.
				GameManager.ingame.remove(quitter.getUniqueId());
			}
		}
	}

	public static void updateMOTD(String server) {
	}

	public static void tpFallback(Player player) {
		String fallback = BungeecordConfig.getMessage("bungeecord.fallback.server");
		if (fallback != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			try {
				// The payload is the Connect subchannel followed by the target server name, both
				// written as UTF strings.
				out.writeUTF("Connect");
				out.writeUTF(fallback);
			} catch (Exception e) {
			}
			// The message travels over the player's own connection, and BungeeCord then moves that
			// player to the named server.
			player.sendPluginMessage(Main.inst, "BungeeCord", stream.toByteArray());
		}
	}

}
