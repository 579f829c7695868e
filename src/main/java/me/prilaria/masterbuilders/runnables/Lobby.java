/*
 * Runs the lobby countdown for one game, once per second. start adds the game's name to
 * Main.countdown and schedules the timer; every stop removes it again. Each run ends the countdown
 * if the game is empty or below its configured minimum. When the count reaches zero, each player
 * is sent to a distinct random spawn, set to creative flight and given a plot id in Main.plotId,
 * and then Start takes over. Otherwise the remaining seconds show on the level bar, with messages
 * at set marks.
 */
package me.prilaria.masterbuilders.runnables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.Spawn;
import me.prilaria.masterbuilders.TitleManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.packets.Title;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Lobby {

    public Game game;

    public BukkitRunnable run;

    public Lobby(Game game){
        this.game = game;
        run = new BukkitRunnable(){

            // Read once, when the Lobby is built; a config change later does not affect a
            // countdown already created.
            int ticks = Main.inst.getConfig().getInt("config.lobby.timeToWait");

            @Override
            public void run() {
                //Alle weg?
                if(game.getPlayers().size() == 0){
                    cancel();
                    Main.countdown.remove(game.getName());
                    if(Main.quickstart.contains(game.getName()))
                        Main.quickstart.remove(game.getName());
                    return;
                }

                //Quickstart and auto set
                if(Main.quickstart.contains(game.getName())) {
                    // Quickstart only lowers the count, so 90 becomes 5 and 3 stays 3.
                    if(ticks > 5)
                        ticks = 5;
                }

                //Zu wenig player?
                if(game.getPlayers().size() < game.getConfig().getConfig().getInt("games."+game.getName()+".min")){
                    cancel();

                    if(Main.quickstart.contains(game.getName()))
                        Main.quickstart.remove(game.getName());

                    // Any exception while messaging is swallowed, so the countdown entry below is
                    // still removed.
                    try {
                        game.getPlayers().stream().forEach(playerId -> {
                            Player player = Bukkit.getPlayer(playerId);
                            if(player != null) {
                                player.sendMessage(MessageManager.getMessage("states.lobby_notenough"));

                                Main.playSound(player, "NOTE_BASS", "BLOCK_NOTE_BASS", 1f, 1f);
                            }
                        });
                    } catch (Exception e){

                    }
                    // Removing the name lets start run again, which needs a new Lobby because a
                    // cancelled runnable cannot be scheduled again.
                    Main.countdown.remove(game.getName());
                    return;
                }

                //Lobby starts!
                if(ticks <= 0){
                    cancel();
                    Main.countdown.remove(game.getName());

                    //Teleport
                    List<Spawn> spawns = new ArrayList<>();

                    // Spawns are numbered from 1, so a count of 4 loads spawns.1 to spawns.4.
                    for(int i = 1; i < game.getSetAmount("spawns")+1; i ++){
                        spawns.add(new Spawn(i, game.getLocation("spawns."+i, false)));
                    }

                    for(UUID playerId : game.getPlayers()){
                        // Each pick is removed from the list, so no two players share a spawn.
                        // There must be at least as many spawns as players, since nextInt on an
                        // empty list's size of 0 throws.
                        int spawnIndex = new Random().nextInt(spawns.size());
                        Spawn spawn = spawns.get(spawnIndex);
                        spawns.remove(spawn);

                        Player player = Bukkit.getPlayer(playerId);
                        player.teleport(spawn.loc);
                        player.setGameMode(GameMode.CREATIVE);

                        Main.playSound(player, "ENDERMAN_TELEPORT", "ENTITY_ENDERMEN_TELEPORT", 1f, 1f);

                        //Nachricht
                        player.sendMessage(" ");
                        player.sendMessage(" ");
                        player.sendMessage(" ");
                        player.sendMessage(" ");
                        player.sendMessage(" ");
                        player.sendMessage("");
                        player.sendMessage("");
                        player.sendMessage("");
                        player.sendMessage("");
                        player.sendMessage("");
                        player.sendMessage("");
                        player.sendMessage("");
                        player.sendMessage(MessageManager.getMessage("prefix")+"§fMasterBuilders by §7plugindev");
                        player.sendMessage(MessageManager.getMessage("states.lobby_started").replace("<name>", game.getName()));
                        player.sendMessage("\n");
                        player.sendMessage("\n");
                        player.sendMessage("\n");
                        player.setAllowFlight(true);
                        player.setFlying(true);

                        // Stores the spawn's number as the player's plot id.
                        Main.plotId.put(player.getUniqueId(), spawn.id);
                    }

                    //Runnable ab
                    new Start(game).start();

                    return;
                }

                //Noch nich starts
                game.getPlayers().stream().forEach(playerId -> {
                    Player player = Bukkit.getPlayer(playerId);
                    if(player != null) {
                        //Level
                        player.setLevel(ticks);
                        //Nachricht
                        if (ticks == 120 || ticks == 60 || ticks == 50 || ticks == 30 || ticks <= 5 || ticks == 15 || ticks == 10) {
                            if (ticks <= 5) {
                                if (ticks <= 3)
                                    player.getInventory().clear();
                                if(TitleManager.getBoolean("titles.round.lobby.end")) {
                                    // At 5 the first branch matches, so the title is only the
                                    // colour code with a fade-in of 2; 4 to 1 show numbered
                                    // symbols.
                                    Title.sendTitle(player, (ticks == 5 ? "§a" : ticks == 5 ? "§4➄" : ticks == 4 ? "§6➃" : ticks == 3 ? "§5➂" : ticks == 2 ? "§4➁" : "§c➀"), "", (ticks == 5 ? 2 : 0), 25, 1);
                                }
                            }
                            player.sendMessage(MessageManager.getMessage("states.lobby_start").replace("<sec>", "" + ticks));

                            Main.playSound(player, "CLICK", "BLOCK_LEVER_CLICK", 1f, 1f);
                        }
                    }
                });
                ticks --;
            }
        };
    }

    public void start(){
        // Membership in Main.countdown keeps a second timer from starting for the same game while
        // one runs.
        if(!Main.countdown.contains(game.getName())){
            Main.countdown.add(game.getName());
            run.runTaskTimer(Main.inst, 20, 20);
        }
    }


}
