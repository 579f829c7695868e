/*
 * Stores which game a Bungeecord server joins players into automatically. Only admins may use it,
 * and it refuses when Bungeecord support is off or the game does not exist.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.bungeecord.support.BungeecordConfig;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.entity.Player;

public class SetAutoCommand extends CommandExecute {

	public SetAutoCommand() {
		super("setautojoin", "setautojoin <Name>", 2);
	}
	
	@Override
	public void execute(Player p, String[] args) {
		if(!p.hasPermission(Main.adminPermission)){
			// Unlike the other admin commands, this denial message has no prefix.
			p.sendMessage("§cYou dont have enough permission to perform this command!");
			return;
		}
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];
		
		
		if(!BungeecordConfig.isEnabled()){
			p.sendMessage(prefix + "§fBungeecord isnt activated!");
			return;
		}
		
		if(!GameManager.isExist(name)){
			p.sendMessage(prefix + "§fThis game does not exist!");
			Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
			return;
		}
		Game g = new Game(name);

		// A single autoJoin key in GameManager's config holds the game name, so each call replaces
		// the previous choice.
		GameManager.config.getConfig().set("autoJoin", g.getName());
		GameManager.config.saveConfig();
		
		p.sendMessage(prefix + "§fAutojoin to §7" + g.getName());
		super.execute(p, args);
	}

}
