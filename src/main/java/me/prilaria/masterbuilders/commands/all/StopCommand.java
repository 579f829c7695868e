/*
 * Admin command that stops a running game by name. For an INGAME game, every online member
 * performs "mb leave" and, if the message is configured, is told the game was stopped. CLOSED and
 * other states only get a reply.
 */
package me.prilaria.masterbuilders.commands.all;

import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.games.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StopCommand extends CommandExecute {

	public StopCommand() {
		super("stop", "stop <Name>", 2);
	}

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission(Main.adminPermission)) {
			player.sendMessage(MessageManager.getMessage("prefix") + "§fYou §7dont§f have enough permissions to perform this command!");
			return;
		}
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];
		if (!GameManager.isExist(name)) {
			player.sendMessage(prefix + "§fThis game does not exist!");
			return;
		}
		Game game = new Game(name);
		if (game.getState() == GameState.CLOSED) {
			player.sendMessage(prefix + "§fThis game is already stopped!");
		} else if (game.getState() == GameState.INGAME) {
			try {
				// The loop runs over a copy of the player list, so changes the leave command makes
				// to the game's list cannot disturb the iteration.
				for (UUID uuid : new ArrayList<>(game.getPlayers())) {
					Player target = Bukkit.getPlayer(uuid);
					if (uuid == null || target == null)
						continue;

					target.performCommand("mb leave");
					if (MessageManager.getMessage("players_game_was_stopped") != null) {
						target.sendMessage(MessageManager.getMessage("players_game_was_stopped"));
					}
				}
			} catch (Exception e) {

			}
			// Any exception from the loop is caught and ignored, so this confirmation is sent even
			// if some players were not removed.
			player.sendMessage(prefix + "§fThe game §7" + name + "§f is now stopped!");
		} else {
			player.sendMessage(prefix + "§fThe game isnt ingame!");
		}
		super.execute(player, args);

	}

}
