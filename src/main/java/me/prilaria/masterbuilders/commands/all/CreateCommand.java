/*
 * Registers a new build game from an admin command. It checks the admin permission, parses the
 * minimum player count and refuses names GameManager already knows. It then adds the game to
 * GameManager's map and name list and writes the minimum to the game's config, and the reply
 * points to the lobby as the next setup step.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class CreateCommand extends CommandExecute {

	public CreateCommand() {
		super("create", "create <Name> <MinPlayer>", 3);
	}

	@Override
	public void execute(Player p, String[] args) {
		if(!p.hasPermission(Main.adminPermission)){
			p.sendMessage(MessageManager.getMessage("prefix") + "§fYou §7dont§f have enough permissions to perform this command!");
			return;
		}
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];
		String rawMin = args[2];
		int min = 0;
		
		// Integer.valueOf turns "4" into 4 but throws on "four" or "4.5"; the catch shows the raw
		// text and registers nothing, and this runs before the existence check.
		try{
			min = Integer.valueOf(rawMin);
		} catch (Exception e) {
			p.sendMessage(prefix + "§fInvaild value! Use a count! §7(" + rawMin + ")");
			return;
		}
		
		if(GameManager.isExist(name)){
			p.sendMessage(prefix + "§fThis game is already exist!");
			p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
			return;
		}
		
		Game g = new Game(name);
		
		GameManager.gameMap.put(name, g);
		GameManager.games.add(name);
		
		// For example, "create Arena 4" writes games.Arena.min = 4, the key SaveCommand later
		// requires before it will save.
		g.getConfig().getConfig().set("games." + name + ".min", min);
		g.getConfig().saveConfig();
		
		p.sendMessage(prefix + "§fThe game §7" + g.getName() + "§f was created!");
		p.sendMessage(prefix + "§fNow, set the lobby!");
		super.execute(p, args);
	}

}
