/*
 * Lets a player who has the mod permission and is in a game mark that game for a quick start by
 * adding its name to Main.quickstart, at most once.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.entity.Player;

public class StartCommand extends CommandExecute {

	public StartCommand() {
		super("start", "start", 1);
	}

	@Override
	public void execute(Player player, String[] args) {
		if (player.hasPermission(Main.modPermission)) {
			if (!GameManager.isIngame(player)) {
				player.sendMessage(MessageManager.getMessage("prefix") + "You are not in a game!");
				return;
			}
			Game game = GameManager.getGame(player);
			if (!Main.quickstart.contains(game.getName())) {
				Main.quickstart.add(game.getName());
			}
		}
		// Reached by every sender, including those without the mod permission, for whom nothing
		// else happens.
		super.execute(player, args);
	}
}
