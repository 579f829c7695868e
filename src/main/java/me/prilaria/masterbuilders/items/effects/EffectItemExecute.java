/*
 * Places an effect when a player uses an effect item during a game's build phase. The handler acts
 * only for a player in a game whose state is INGAME and whose name is in Main.buildphase, and only
 * for ink sacks. The item's display name is matched against each Effected value's colour code plus
 * name, the same form UndergroundChange gives effect items. A match is added at the player's
 * location through EffectManager, capped at 20 per player.
 */
package me.prilaria.masterbuilders.items.effects;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.extras.effects.Effected;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.games.GameState;
import me.prilaria.masterbuilders.packets.Title;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class EffectItemExecute implements Listener {
	
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (GameManager.isIngame(p)) {
			Game g = GameManager.getGame(p);
			if (g.getState() == GameState.INGAME) {
				if (Main.buildphase.contains(g.getName())) {
					if (e.getMaterial() == Material.INK_SACK) {
						Effected ef = null;
						// Any exception inside this try ends the handler silently, leaving the
						// event uncancelled unless that already happened.
						try {
							for (Effected effected : Effected.values()) {
								if ((effected.getColorCode() + effected.getName()).equals(e.getItem().getItemMeta().getDisplayName())) {
									ef = effected;
									break;
								}
							}
							if (ef != null) {
								if (EffectManager.effects.containsKey(p.getUniqueId())) {
									// The cap counts effects already in the player's list: with 19
									// the effect is added, making 20, and the next use is refused
									// with a message.
									if (EffectManager.effects.get(p.getUniqueId()).size() >= 20) {
										p.sendMessage(MessageManager.getMessage("too_much_effects"));
										Main.playSound(p, "LAVA_POP", "BLOCK_LAVA_POP", 1, 1);
										e.setCancelled(true);
										return;
									}
								}
								
								EffectManager.addEffect(p, p.getLocation(), ef);
								Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
								// The subtitle shows the new total, read after addEffect so it
								// includes this effect.
								Title.sendTitle(p, "", "§7+ §f" + EffectManager.effects.get(p.getUniqueId()).size(), 0, 20, 1);
								e.setCancelled(true);
							}
						} catch (Exception e1) {
						}
					}
				}
			}
		}
	}
}
