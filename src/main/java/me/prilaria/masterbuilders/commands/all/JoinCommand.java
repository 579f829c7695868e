/*
 * Puts a player into a named game from a command. After the existence and already-in-game checks
 * it rejects games that are running, closed or whose lobby is full, sending the player to the
 * Bungeecord fallback when that is enabled. An accepted player is renamed in the tab list, handed
 * to GameManager, shown the lobby scoreboard and teleported to the lobby if one is configured. One
 * tick later the lobby items are given, everyone in the game is told, and a Lobby runnable is
 * started.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.bungeecord.support.BungeecordConfig;
import me.prilaria.bungeecord.support.BungeecordDoing;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MainItem;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.games.GameScoreboard;
import me.prilaria.masterbuilders.games.GameState;
import me.prilaria.masterbuilders.runnables.Lobby;
import me.prilaria.masterbuilders.sign.SignUpdate;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinCommand extends CommandExecute {

	public JoinCommand() {
		super("join", "join <Name>", 2);
	}

	@Override
	public void execute(Player p, String[] args) {
		String prefix = MessageManager.getMessage("prefix");
		String name = args[1];
		if(!GameManager.isExist(name)){
			p.sendMessage(prefix + "§fThis game does not exist!");
			Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
			return;
		}
		
		Game g = new Game(name);
		
		if(GameManager.isIngame(p)){
			p.sendMessage(prefix + "§7You're already in a game!");
			return;
		}
		
		
		if(g.getState() == GameState.INGAME){
			p.sendMessage(MessageManager.getMessage("game_ingame"));
			if(BungeecordConfig.isEnabled()){
				BungeecordDoing.tpFallback(p);
			}
			return;
		} else if (g.getState() == GameState.CLOSED){
			p.sendMessage(MessageManager.getMessage("game_closed"));
			if(BungeecordConfig.isEnabled()){
				BungeecordDoing.tpFallback(p);
			}
			return;
		} else if (g.getState() == GameState.LOBBY && g.getPlayers().size()  >= g.getSetAmount("spawns")){
			p.sendMessage(MessageManager.getMessage("game_full"));
			if(BungeecordConfig.isEnabled()){
				BungeecordDoing.tpFallback(p);
			}
			return;
		}
		
		p.setPlayerListName("§b" + p.getName());
		p.setDisplayName(p.getPlayerListName());
		
		GameManager.putThemInGame(p, g);
		
		GameScoreboard.updateLobby(p, g);
			
			
		if(SignUpdate.signs.containsKey(g.getName()))
			SignUpdate.updateSigns(g.getName());
		
		// The lobby key is looked up in GameManager.config, while the location is read through the
		// game with the same false flag SetLobbyCommand uses when saving it.
		if(GameManager.config.getConfig().contains("games." + g.getName() + ".lobby")){
			p.teleport(g.getLocation("lobby", false));
		}
		
		p.setGameMode(GameMode.SURVIVAL);
		
		// Hand out the lobby items one tick later, then start the lobby runnable
		new BukkitRunnable() {
			
			@Override
			public void run() {
				// Clearing first means the only items held are slot 0 (vote paper, when theme
				// voting is allowed), slot 7 (start emerald, only with mod permission and when the
				// game is not in Main.quickstart) and slot 8 (leave slime ball).
				p.getInventory().clear();
				ItemStack leave = new MainItem().getItem(Material.SLIME_BALL, MessageManager.getMessage("items.lobby.leave"), 0, 1);
				
				if(Main.inst.getConfig().getBoolean("allow_vote_for_theme")){
					ItemStack vote = new MainItem().getItem(Material.PAPER, MessageManager.getMessage("items.lobby.vote"), 0, 1);
					p.getInventory().setItem(0, vote);
				}
				
				if(p.hasPermission(Main.modPermission)){
					ItemStack start = new MainItem().getItem(Material.EMERALD, MessageManager.getMessage("items.lobby.start"), 0, 1);
					
					if(!Main.quickstart.contains(g.getName())){
						p.getInventory().setItem(7, start);
					}
					
				}
				
				p.getInventory().setItem(8, leave);
				
				g.getPlayers().stream().forEach(ui -> {
					Player a = Bukkit.getPlayer(ui);
					a.sendMessage(MessageManager.getMessage("joined").replace("<player>", p.getName()));
				});
				
				new Lobby(g).start();
			}
		}.runTaskLater(Main.inst, 1L);
		
		if(SignUpdate.signs.containsKey(g.getName()))
			SignUpdate.updateSigns(g.getName());
		
		super.execute(p, args);
	}

}
