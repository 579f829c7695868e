/*
 * Sets a game's lobby to the admin's current position after the permission and existence checks;
 * the reply then points to setting the spawns.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.entity.Player;

public class SetLobbyCommand extends CommandExecute {

	public SetLobbyCommand() {
		super("setlobby", "setlobby <Name>", 2);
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
		
		// The exact position, not the block, is saved under lobby with the false flag. JoinCommand
		// uses the same key and flag to teleport joining players, and SaveCommand refuses to save
		// until it exists.
		g.setLocation("lobby", false, p.getLocation());
		
		p.sendMessage(prefix + "§fThe Lobby for §7" + g.getName() + "§f was set!");
		p.sendMessage(prefix + "§fNow, set the spawns");
		super.execute(p, args);
	}

}
