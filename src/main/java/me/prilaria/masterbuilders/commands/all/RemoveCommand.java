/*
 * Deletes a game after the admin permission and existence checks: GameManager unloads it, then its
 * whole configuration section is removed and saved.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.entity.Player;

public class RemoveCommand extends CommandExecute {

	public RemoveCommand() {
		super("remove", "remove <Name>", 2);
	}

	@Override
	public void execute(Player p, String[] args) {
		if(!p.hasPermission(Main.adminPermission)){
			p.sendMessage(MessageManager.getMessage("prefix") + "§fYou §7dont§f have enough permissions to perform this command!");
			return;
		}
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];

		
		if(!GameManager.isExist(name)){
			p.sendMessage(prefix + "§fThis game does not exist!");
			Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
			return;
		}
		
		Game g = new Game(name);
		
		GameManager.unloadGame(g);
			
		
		// Setting a path to null in a Bukkit configuration removes that section, so the lobby,
		// min, spawn points and saved regions under games.<name> all go at once.
		g.getConfig().getConfig().set("games." + name, null);
		g.getConfig().saveConfig();
		
		p.sendMessage(prefix + "§fThe game §7" + g.getName() + "§f was deleted!");
		
		super.execute(p, args);
	}

}
