/*
 * Runs the build-phase countdown for one game, once per second. start marks the game as started,
 * adds its name to Main.buildphase, schedules the timer and gives each online player every item in
 * Main.items. Each run updates effects and shows the seconds left on the scoreboard and level bar,
 * with messages at set marks. At zero it clears the build-phase state and hands the game to Vote.
 * If the game empties first, it is stopped instead.
 */
package me.prilaria.masterbuilders.runnables;

import java.util.UUID;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.TitleManager;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameScoreboard;
import me.prilaria.masterbuilders.items.ItemListener;
import me.prilaria.masterbuilders.packets.Title;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Ingame {

    public Game game;
    public BukkitRunnable run;

    public Ingame(Game game){
        this.game = game;
        run = new BukkitRunnable(){

            // One count is one second, because the timer runs every 20 server ticks; 240 is four
            // minutes.
            int ticks = 240;
            int animationTicks = 0;

            @Override
            public void run() {
                // This is checked before the timeout, so an empty game is stopped and never
                // reaches voting.
                if(game.getPlayers().size() == 0){
                    cancel();
                    game.stop();
                    return;
                }

                if(ticks <= 0){
                    cancel();
                    if(Main.buildphase.contains(game.getName()))
                        Main.buildphase.remove(game.getName());

                    // Clearing started_lobby lets start run again for this game later.
                    game.started_lobby = false;
                    game.cancel_move = false;

                    game.getPlayers().stream().forEach(playerId -> {
                        Player player = Bukkit.getPlayer(playerId);
                        if(player != null) {
                            Title.sendTitle(player, "§c!", "", 0, 15, 0);
                            Main.playSound(player, "ENDERDRAGON_GROWL", "ENTITY_ENDERDRAGON_GROWL", 1f, 1f);
                        }
                    });

                    // Return here, so the count is not lowered and no countdown message goes out
                    // on the last run.
                    new Vote(game).start();
                    return;
                }

                //Effects
                EffectManager.update(game.getName());

                game.getPlayers().stream().forEach(playerId -> {
                    Player player = Bukkit.getPlayer(playerId);
                    if(player != null) {

                        GameScoreboard.update(player, game, ticks, 0);

                        //Level
                        player.setLevel(ticks);
                        //Nachricht
                        if (ticks == 60 || ticks == 40 || ticks == 20 || ticks == 15 || ticks == 10 || ticks <= 5) {
                            if (ticks <= 5) {
                                if(TitleManager.getBoolean("titles.round.buildphase.end")) {
                                    Title.sendTitle(player, (ticks == 5 ? "§4➄" : ticks == 4 ? "§6➃" : ticks == 3 ? "§5➂" : ticks == 2 ? "§4➁" : "§c➀"), "", (ticks == 5 ? 2 : 0), 25, 1);
                                }
                            }
                            // At 60 the message shows "1" with the minute unit; below 60 it shows
                            // the seconds themselves.
                            String displayTicks = ticks >= 60 ? "" + (ticks / 60) : "" + ticks;
                            player.sendMessage(MessageManager.getMessage("states.ingame_ends").replace("</sec>", displayTicks).replace("<sec>", "" + ticks).replace("<Unit>", ticks >= 60 ? "minute/s" : "secounds"));

                            Main.playSound(player, "CLICK", "BLOCK_LEVER_CLICK", 1f, 1f);
                        }
                    }
                });
                // The count drops after it is shown, so the first run shows 240 and the last shown
                // value is 1.
                ticks --;
            }
        };
    }


    public void start() {
        // The flag keeps a second call from scheduling the same BukkitRunnable again, which Bukkit
        // rejects with an exception.
        if(!game.started_lobby){
            game.started_lobby = true;
            //Save Build phase (update on)
            Main.buildphase.add(game.getName());
            run.runTaskTimer(Main.inst, 20, 20);

            //Give item
            for(ItemListener item : Main.items) {
                // Items form the outer loop, so every online player gets every item in that item's
                // slot; offline players are skipped.
                for (UUID playerId : game.getPlayers()) {
                    Player player = Bukkit.getPlayer(playerId);
                    if(player != null)
                        player.getInventory().setItem(item.getSlot(), item.getAsItem());
                }
            }
        }
    }
}
