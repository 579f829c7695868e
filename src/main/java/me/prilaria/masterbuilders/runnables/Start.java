/*
 * Runs the one-second countdown that ends the lobby and begins a game's build phase. start()
 * freezes movement for the game, marks it started and INGAME, updates its signs and schedules the
 * countdown. Each run updates every online player's scoreboard and level and, in the last seconds,
 * clears inventories and announces the time. At zero the movement lock is lifted, an optional
 * BUILD title animation plays, a theme is picked 15 ticks later and Ingame takes over; an empty
 * player list stops the game instead.
 */
package me.prilaria.masterbuilders.runnables;

import java.util.Random;
import java.util.UUID;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.TitleManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameScoreboard;
import me.prilaria.masterbuilders.games.GameState;
import me.prilaria.masterbuilders.lobbySpecial.VoteItem;
import me.prilaria.masterbuilders.packets.Title;
import me.prilaria.masterbuilders.sign.SignUpdate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Start {
	public Game game;
	public BukkitRunnable run;
	public Start(Game game) {
		this.game = game;
		
		// Built here but only scheduled by start(); a BukkitRunnable can be scheduled once, so
		// start() guards the scheduling with started_lobby.
		run = new BukkitRunnable() {
			
			// ticks is the seconds left, shown from 10 down to 1; animationTicks cycles 1 to 5
			// then 0 and drives the scoreboard animation.
			int ticks = 10, animationTicks = 0;
			
			@Override
			public void run() {
				// If every player has left, the game is stopped and the countdown ends.
				if (game.getPlayers().size() == 0) {
					cancel();
					game.stop();
					return;
				}
				
				if (ticks <= 0) {
					cancel();
					
					if (Main.cancelMove.contains(game.getName()))
						Main.cancelMove.remove(game.getName());
					game.started_lobby = false;
					game.cancel_move = false;
					
					game.getPlayers().stream().forEach(uuid -> {
						Player player = Bukkit.getPlayer(uuid);
						
						if (player != null) {
							Title.sendTitle(player, "§bTheme", " ", 2, 40, 1);
						}
					});
					
					if (TitleManager.getBoolean("titles.round.buildphase.animation")) {
						new BukkitRunnable() {
							
							int t = 0;
							
							@Override
							public void run() {
								// Starts 30 ticks after the countdown ends and runs every tick, so
								// t goes 0 to 13 (14 frames); odd t move a highlight across BUILD,
								// and even t show it plain.
								if (t > 13) {
									cancel();
									return;
								}

								game.getPlayers().stream().forEach(uuid -> {
									Player player = Bukkit.getPlayer(uuid);

									if (player != null) {

										String frameText = "§7BUILD";
										if (t == 1)
											frameText = "§3B§7UILD";
										if (t == 3)
											frameText = "§bB§3U§7ILD";
										if (t == 5)
											frameText = "§7B§bU§3I§7LD";
										if (t == 7)
											frameText = "§7B§7U§bI§3L§7D";
										if (t == 9)
											frameText = "§7BUI§bL§3D";
										if (t == 11)
											frameText = "§7BUIL§3D";
										if (t == 13)
											frameText = "§7BUILD";

										Title.sendTitle(player, frameText, "§7", 0, 20, 10);

									}
								});

								t++;
							}
							
						}.runTaskTimer(Main.inst, 30, 1);
					}
					
					new BukkitRunnable() {
						
						@Override
						public void run() {
							
							// A random theme is the default, and nextInt needs buildThemes to be
							// non-empty. When voting is on and any player has a vote, the theme
							// with strictly the most votes replaces it, so a tie keeps the earlier
							// theme in the list; for example, votes of 2, 3 and 3 pick the second
							// theme.
							String buildTheme = Main.buildThemes.get(new Random().nextInt(Main.buildThemes.size()));

							if (Main.inst.getConfig().getBoolean("allow_vote_for_theme")) {

								boolean hasVoter = false;

								for (UUID uuid : game.getPlayers()) {
									if (VoteItem.voteBuild.containsKey(uuid)) {
										hasVoter = true;
										break;
									}
								}

								if (hasVoter) {

									int mostVote = 0;
									String mostVoted = buildTheme;

									for (String themeName : Main.buildThemes) {
										int votes = VoteItem.getVotes(game, themeName);

										if (votes > mostVote) {
											mostVote = votes;
											mostVoted = themeName;
										}
									}

									buildTheme = mostVoted;

								}

							}

							game.setBuildTheme(buildTheme);
							final String theme = game.getBuildTheme();
							game.getPlayers().stream().forEach(uuid -> {
								Player player = Bukkit.getPlayer(uuid);
								
								if (player != null) {
									Title.sendTitle(player, "§bTheme", "§7" + theme, 0, 40, 10);
									
									Main.playSound(player, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1F, 1F);
								}
								
							});
						}
						
					}.runTaskLater(Main.inst, 15L);
					
					// Ingame starts at once, before the delayed theme task runs 15 ticks later.
					new Ingame(game).start();
					return;
				}
				
				animationTicks++;
				
				if (animationTicks > 5)
				  animationTicks = 0;
				
				game.getPlayers().stream().forEach(uuid -> {
					Player player = Bukkit.getPlayer(uuid);
					
					if (player != null) {
						GameScoreboard.update(player, game, ticks, animationTicks);
						
						player.setLevel(ticks);
						
						// Only at 10 seconds and at 5 to 1; with ticks 3 the player gets the ➂
						// title and a message with <sec> replaced by 3.
						if (ticks <= 5 || ticks == 15 || ticks == 10) {
							player.getInventory().clear();
							
							if (ticks <= 5)
								Title.sendTitle(player, ticks == 5 ? "§a" : ticks == 5 ? "§4➄" : ticks == 4 ? "§6➃" : ticks == 3 ? "§5➂" : ticks == 2 ? "§4➁" : "§c➀", "", ticks == 5 ? 2 : 0, 25, 1);
							
							player.sendMessage(MessageManager.getMessage("states.lobby_start").replace("<sec>", ticks + ""));
							Main.playSound(player, "WOOD_CLICK", "BLOCK_WOOD_BUTTON_CLICK_ON", 5F, 5F);
						}
						
					}
				});
			
				ticks--;
			}
		};
	}
	
	public void start() {
		
		if(Main.quickstart.contains(game.getName()))
			Main.quickstart.remove(game.getName());
		
		if (!game.started_lobby) {
			game.cancel_move = true;
			Main.cancelMove.add(game.getName());
			game.started_lobby = true;
			game.setState(GameState.INGAME);
			
			SignUpdate.updateSigns(game.getName());
			// Starting the runnable
			run.runTaskTimer(Main.inst, 20L, 20L);
		}
	}

}
