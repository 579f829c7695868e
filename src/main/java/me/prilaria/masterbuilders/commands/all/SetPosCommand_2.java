/*
 * Records the second corner of a numbered build region at the admin's position; together with the
 * matching pos1 it bounds the blocks SaveCommand captures for that id.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.entity.Player;

public class SetPosCommand_2 extends CommandExecute {

	public SetPosCommand_2() {
		super("setpos2", "setpos2 <Name> <ID>", 3);
	}

	@Override
	public void execute(Player p, String[] args) {
		if(!p.hasPermission(Main.adminPermission)){
			p.sendMessage(MessageManager.getMessage("prefix") + "§fYou §7dont§f have enough permissions to perform this command!");
			return;
		}
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];
		
		String rawId = args[2];
		int id = 0;
		
		try{
			// A non-numeric id such as "two" is caught and echoed back; "2" becomes 2 and later
			// writes spawns.2.pos2.
			id = Integer.valueOf(rawId);
		} catch (Exception e) {
			p.sendMessage(prefix + "§fInvaild value! Use a count! §7(" + rawId + ")");
			return;
		}
		

		if(!GameManager.isExist(name)){
			p.sendMessage(prefix + "§fThis game does not exist!");
			Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
			return;
		}
		
		Game g = new Game(name);
		
		// This is a block-aligned copy, so y 64.9 becomes 64. The config entry below keeps the
		// exact location, under the true flag SaveCommand reads it with.
		g.pos2 = p.getLocation().getBlock().getLocation();
		
		g.setLocation("spawns." + id + ".pos2", true, p.getLocation());
		
		p.sendMessage(prefix + "§fThe Pos2, for region " + id + " for §7" + g.getName() + "§f was set!");
		super.execute(p, args);
	}

}
