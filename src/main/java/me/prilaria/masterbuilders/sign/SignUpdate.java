/*
 * Keeps the world signs that advertise each game in step with its state and lets players join a
 * game by right-clicking one. The static map `signs` holds the locations for each game name in
 * memory. In the game config each location is stored as a numbered entry "signs.1" to "signs.n".
 * An admin places a sign by typing "[mb]" and a game name; its location is saved and, a few ticks
 * later, the text is replaced with the configured four-line template. `updateSigns` repaints every
 * saved sign and drops entries whose block is no longer a sign.
 */
package me.prilaria.masterbuilders.sign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.prilaria.masterbuilders.Config;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.SignManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SignUpdate implements Listener{

	/**
	 * Live per-game list of sign locations; `getSigns` hands out this same list, not a copy.
	 */
	public static HashMap<String, List<Location>> signs = new HashMap<>();
	
	@EventHandler
	public void click(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getClickedBlock() == null){return;}
		if(e.isCancelled()){return;}
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getClickedBlock().getState() instanceof Sign){
				Sign s = (Sign) e.getClickedBlock().getState();
				try{
				// Compares the first line with the raw "line1" template text, before any
				// placeholder is replaced. Any exception from reading the sign or the message is
				// swallowed, so the click then goes through unhandled.
				if(s.getLine(0).equals(SignManager.getMessage("line1"))){
					// The third line holds the game name, with colour codes stripped so the
					// command gets plain text.
					String map = ChatColor.stripColor(s.getLine(2));
					if(map != null){
						// The click is cancelled only when a join command is actually issued.
						e.setCancelled(true);
						p.performCommand("mb join " + map);
					}
				}
				}catch(Exception ex){
					
				}
			}
		}
	}
	
	public static void load(String gameName){
		// Replaces any list already held for this game, so calling it twice does not add
		// duplicates.
		signs.put(gameName, new ArrayList<Location>());
		for(Location l : getSignsFromGame(gameName)){
			signs.get(gameName).add(l);
		}
	}
	
	
	
	public static void saveSignSet(String gameName, Location loc){
		Game game = GameManager.getGame(gameName);
		// Entries are numbered from 1 with no gaps, so the next free number is the count plus one;
		// with three saved, the new one goes to "signs.4".
		int amount = game.getSetAmount("signs") ;
		amount++;
		game.setLocation("signs." + amount, true, loc);
		addSign(gameName, loc);
	}
	
	public static void removeSignSave(String gameName,Location loc) {
		Config cfg = GameManager.config;
		Game game = GameManager.getGame(gameName);
		int amount = game.getSetAmount("signs");
		
		removeSign(gameName, loc);
		
		List<Location> locs = getSignsFromGame(gameName);
		// The whole section is removed and saved before rewriting, so leftover numbers from the
		// old list cannot remain.
		cfg.getConfig().set("games." + gameName + ".signs", null);
		cfg.saveConfig();
		if(locs.contains(loc)){
			locs.remove(loc);
		}
		// Renumbers the survivors from 1, skipping any location that is no longer a sign; entries
		// 1, 2, 3 with 2 removed become 1 and 2.
		amount = 1;
		for(Location a : locs){
			if(a.getBlock().getState() instanceof Sign){
				game.setLocation("signs." + amount, true, a);
				amount++;
			}
		}
		
	}
	
	private static List<Location> getSignsFromGame(String gameName){
		List<Location> locs = new ArrayList<>();
		Game game = GameManager.getGame(gameName);
		try{
			int amount = game.getSetAmount("signs") ;
			// Reads "signs.1" through "signs.amount". If one of the reads throws, the locations
			// collected so far are returned.
			for(int i = 1;i<amount+1;i++){
				locs.add(game.getLocation("signs." + i, true));
			}
			return locs;
		}catch(Exception e){
			return locs;
		}
	}
	
	public static void removeSign(String gameName,Location loc){
		if(signs.containsKey(gameName)){
			List<Location> locs = signs.get(gameName);
			// Removes only the first matching location; a game name that is not in the map is
			// ignored.
			locs.remove(loc);
			signs.put(gameName, locs);
		}
	}
	public static void  addSign(String gameName,Location loc){
		if(!signs.containsKey(gameName)){
			signs.put(gameName, new ArrayList<Location>());
		}
		signs.get(gameName).add(loc);
	}
	
	public static List<Location> getSigns(String gameName){
		if(signs.containsKey(gameName)){
			return signs.get(gameName);
		}else{
			// The empty list is not stored, so adding to it has no effect on `signs`.
			return new ArrayList<>();
		}
	}
	
	
	@EventHandler
	public void change(SignChangeEvent e){
		Player p = e.getPlayer();
		if(!p.hasPermission(Main.adminPermission)){return;}
		
		String[] lines = e.getLines();
		if(lines[0].equals("[mb]")){
			// The second typed line must name an existing game; otherwise the sign is left as
			// typed and nothing is saved.
			if(GameManager.isExist(lines[1])){
				final Sign sign = (Sign) e.getBlock().getState();
				saveSignSet(lines[1], sign.getLocation().getBlock().getLocation());
				// delay so the typed lines are applied before being overwritten
				new BukkitRunnable() {
					
					@Override
					public void run() {
						updateSign(sign, lines[1]);
						
					}
				}.runTaskLater(Main.inst, 5L);
				
			}
		}
	}
	
	public static void updateSigns(String gameName){
		if(GameManager.isExist(gameName)){
			// The saved list is read first, since removeSignSave renumbers the entries.
			for(Location l : getSignsFromGame(gameName)){
				if(l.getBlock().getState() instanceof Sign){
					Sign s = (Sign) l.getBlock().getState();
					updateSign(s, gameName);
				}else{
					removeSignSave(gameName,l);
				}
			}
		}
	}
	
	/**
	 * Fills each of the four configured lines by replacing <Name>, <Players> with the current
	 * player count, <Spawns> with the number of saved spawns, and <State> with the state colour,
	 * bold and the upper-cased state name. The third line replaces only <Name> and <State>.
	 */
	public static void updateSign(Sign sign,String gameName){
		Game game = GameManager.getGame(gameName);
		sign.setLine(0,
				SignManager.getMessage("line1")
				.replace("<Name>", gameName)
				.replace("<Players>", ""+ game.getPlayers().size())
				.replace("<Spawns>", game.getSetAmount("spawns") +"")
				.replace("<State>", game.getState().getColorCode() + "§l" + game.getState().getName().toUpperCase())
				);
		
		sign.setLine(1,
				SignManager.getMessage("line2")
				.replace("<Name>", gameName)
				.replace("<Players>", ""+ game.getPlayers().size())
				.replace("<Spawns>", game.getSetAmount("spawns") +"")
				.replace("<State>", game.getState().getColorCode() + "§l" + game.getState().getName().toUpperCase())
				
				);
		sign.setLine(2,
				SignManager.getMessage("line3")
				.replace("<Name>", gameName)
				.replace("<State>", game.getState().getColorCode() + "§l" + game.getState().getName().toUpperCase())
				);
		
		sign.setLine(3, 
				SignManager.getMessage("line4")
				.replace("<Name>", gameName)
				.replace("<Players>", ""+ game.getPlayers().size())
				.replace("<Spawns>", game.getSetAmount("spawns") +"")
				.replace("<State>", game.getState().getColorCode() + "§l" + game.getState().getName().toUpperCase())
				);
		// The text changes reach the block in the world only once this is called.
		sign.update();
	}
	
	
}
