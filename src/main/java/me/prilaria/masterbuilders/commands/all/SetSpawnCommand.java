/*
 * Admin command that saves the sender's current location as a numbered spawn of an existing game.
 * It checks the admin permission, parses the ID, confirms the game exists, and refuses IDs more
 * than one above the spawns already set. This keeps new spawns from skipping past the current
 * count. It then writes the location under "spawns.<id>" and hands on to the parent's execute.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SetSpawnCommand extends CommandExecute {

	public SetSpawnCommand() {
		super("setspawn", "setspawn <Name> <ID>", 3);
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
			// Integer.valueOf throws on non-numeric text such as "abc", which is caught below;
			// zero and negative IDs pass, since only an upper bound is checked.
			id = Integer.valueOf(rawId);
		} catch (Exception e) {
			player.sendMessage(prefix + "§fInvaild value! Use a count! §7(" + rawId + ")");
			return;
		}
		if (!GameManager.isExist(name)) {
			player.sendMessage(prefix + "§fThis game does not exist!");
			player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
			return;
		}
		Game game = new Game(name);
		int amount = game.getSetAmount("spawns");

		// IDs may go at most one past the current spawn count. With 3 spawns set, IDs up to 4 are
		// accepted and 5 is refused with a hint to use 4.
		if (id > amount + 1) {
			player.sendMessage(prefix + "§fLast count was §7" + amount + "§f then use please " + (amount + 1));
			return;
		}
		game.setLocation("spawns." + id, false, player.getLocation());
		player.sendMessage(prefix + "§fThe Spawn " + id + " for §7" + game.getName() + "§f was set!");
		super.execute(player, args);

	}

}
