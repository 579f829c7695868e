/*
 * Removes the sender from their current game. It drops their vote, effect and last-vote entries,
 * sends them to the Bungeecord fallback when that is enabled, clears their inventory and lets
 * GameManager take them out of the game. The game's signs are refreshed before and after the
 * removal, and players who are not in a game only get a message.
 */
package me.prilaria.masterbuilders.commands.all;

import me.prilaria.bungeecord.support.BungeecordConfig;
import me.prilaria.bungeecord.support.BungeecordDoing;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.CommandExecute;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.lobbySpecial.VoteItem;
import me.prilaria.masterbuilders.sign.SignUpdate;

import org.bukkit.entity.Player;

public class LeaveCommand extends CommandExecute {

	public LeaveCommand() {
		super("leave", "leave", 1);
	}

	@Override
	public void execute(Player p, String[] args) {
		// The game is looked up before membership is tested; g is used only inside the branch
		// where the UUID is in GameManager.ingame.
		Game g = GameManager.getGame(p);
		
		if(GameManager.ingame.containsKey(p.getUniqueId())){
			if(VoteItem.voteBuild.containsKey(p.getUniqueId())){
				VoteItem.voteBuild.remove(p.getUniqueId());
			}
			
			if(EffectManager.effects.containsKey(p.getUniqueId()))
				EffectManager.effects.remove(p.getUniqueId());
			
			if(Main.votes.containsKey(p.getUniqueId()))
				Main.votes.remove(p.getUniqueId());
			
			if(Main.lastVote.containsKey(p.getUniqueId()))
				Main.lastVote.remove(p.getUniqueId());
			
			
			if(SignUpdate.signs.containsKey(g.getName()))
				SignUpdate.updateSigns(g.getName());
			
			if(BungeecordConfig.isEnabled()){
				BungeecordDoing.tpFallback(p);
			}
			p.getInventory().clear();
			GameManager.putThemFromGame(p, g);
			
			if(SignUpdate.signs.containsKey(g.getName()))
				SignUpdate.updateSigns(g.getName());
		}
		else
			p.sendMessage(MessageManager.getMessage("prefix") + "You are not in a game!");
		super.execute(p, args);
	}

}
