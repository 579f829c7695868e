/*
 * Admin command that saves the sender's current location as the underground point of a numbered
 * spawn region, stored under "spawns.<id>.underground" in an existing game. Permission, ID parsing
 * and game existence are checked in that order, and each failure replies and stops.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.entity.Player;

public class SetUnderground extends CommandExecute {

	public SetUnderground() {
		super("setunderground", "setunderground <Name> <ID>", 3);
	}

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission(Main.adminPermission)) {
			player.sendMessage(MessageManager.getMessage("prefix") + "§fYou §7dont§f have enough permissions to perform this command!");
			return;
		}
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];
		String rawId = args[2];
		int id = 0;
		try {
			id = Integer.valueOf(rawId);
		} catch (Exception e) {
			player.sendMessage(prefix + "§fInvaild value! Use a count! §7(" + rawId + ")");
			return;
		}
		if (!GameManager.isExist(name)) {
			player.sendMessage(prefix + "§fThis game does not exist!");
			Main.playSound(player, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
			return;
		}
		Game game = new Game(name);

		// Unlike setspawn, the ID has no bound here, so an underground point can be saved for a
		// spawn ID that has not been set yet.
		game.setLocation("spawns." + id + ".underground", true, player.getLocation());
		player.sendMessage(prefix + "§fThe Underground, for region " + id + " for §7" + game.getName() + "§f was set!");
		super.execute(player, args);

	}

}
