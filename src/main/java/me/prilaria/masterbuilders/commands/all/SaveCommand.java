/*
 * Captures the blocks of each build region of a game once its setup is complete. It checks in turn
 * that the lobby, the minimum player count and both corner points of every spawn are stored, and
 * reports the first missing piece. It then hands the blocks between each pair of corners to
 * RegionManager under games.<name>.region.<id> and times the whole pass.
 */
package me.prilaria.masterbuilders.commands.all;

import java.text.DecimalFormat;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.region.RegionManager;

import org.bukkit.entity.Player;

public class SaveCommand extends CommandExecute {

	public SaveCommand() {
		super("save", "save <Name>", 2);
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
		
		if(g.getConfig().getConfig().contains("games." + g.getName() + ".lobby")){
			
			if(g.getConfig().getConfig().contains("games." + g.getName() + ".min")){
				boolean allok = true;
				// Spawn ids run from 1 to getSetAmount("spawns") inclusive, so 3 spawns checks ids
				// 1, 2 and 3; with 0 spawns the loop never runs and allok stays true.
				for(int i = 1; i < g.getSetAmount("spawns") + 1; i++){
					if(!g.getConfig().getConfig().contains("games." + g.getName() + ".spawns." + i  + ".pos1") || !g.getConfig().getConfig().contains("games." + g.getName() + ".spawns." + i  + ".pos2"))
						allok = false;
				}
				if(allok){
					p.sendMessage(prefix + "§fThe Game/Arena §7" + g.getName() + "§f save now...");
					
					long last = System.currentTimeMillis();

					for(int i = 1; i < g.getSetAmount("spawns") + 1; i++){
						RegionManager.saveLocations(g, "games." + g.getName() + ".region." + i, RegionManager.getBlocksBetween(g.getLocation("spawns." + i + ".pos1", true), g.getLocation("spawns." + i  + ".pos2", true)));
					}
					
					// The elapsed milliseconds are formatted with at least two integer digits and
					// one decimal, so 5 shows as 05.0 and 1234 as 1234.0.
					p.sendMessage(prefix + "§fThe Game was saved in §7" + new DecimalFormat("#00.0").format(System.currentTimeMillis() - last) + "§f ms!");
					
				} else {
					p.sendMessage(prefix + "§fThe Region Positions does not set!");
				}
			} else {
				p.sendMessage(prefix + "§fThe MinPlayer was deleted?!");
			}
		} else {
			p.sendMessage(prefix + "§fThe Lobby does not set!");
		}
		super.execute(p, args);
	}

}
