/*
 * Runs the voting phase, showing each player's plot in turn and then ranking the results. start()
 * queues every player, picks the first plot with getNextPlot() and runs the main task each second.
 * Each plot gets a 15-to-0 countdown, and at 15 everyone receives rating panes and is teleported
 * there. Two seconds after 0, a follow-up task rates the plot for non-voters, tells the owner
 * their points, picks the next plot and resets the countdown. Once the queue is empty it ranks up
 * to three players, announces them and starts a 10-second countdown that sends everyone out.
 */
package me.prilaria.masterbuilders.runnables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MainItem;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.ResponseType;
import me.prilaria.masterbuilders.TitleManager;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameScoreboard;
import me.prilaria.masterbuilders.packets.Title;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Vote {
	
	public Game game;
	public BukkitRunnable run;
	/**
	 * Plot owners whose plots have not been shown yet; getNextPlot() removes each one as it is
	 * picked.
	 */
	public List<UUID> players = new ArrayList<>();
	/**
	 * Owner of the plot shown now, also stored in Main.playerNow under the game name.
	 */
	public UUID playerNow = null;
	/**
	 * Index of the spawn used for the current plot, read as the config path spawns.<plotID>.
	 */
	public int plotID = 0;
	
	public Vote(Game game) {
		this.game = game;
		
		run = new BukkitRunnable() {
			
			// startTicks is the length of each plot's countdown; the follow-up task sets ticks
			// back to it to begin the next plot.
			int ticks = 15, startTicks = 15;
			
			@Override
			public void run() {
				
				if (game.getPlayers().size() == 0) {
					cancel();
					game.stop();
					return;
				}
				
				// True on the first run and after each reset, so each plot is set up once: every
				// online player gets one pane per ResponseType and is moved to the plot's spawn.
				if (ticks == startTicks) {
					
					game.getPlayers().stream().forEach(uuid -> {
						Player player = Bukkit.getPlayer(uuid);
						if (player == null)
							return;
				
						player.getInventory().clear();
						
						for (ResponseType responseType : ResponseType.values()) {
							
							ItemStack glass = new MainItem().getItem(Material.STAINED_GLASS_PANE, responseType.colorCode + responseType.name, responseType.data, 1);
								
							player.getInventory().addItem(glass);
							
						}
						
						if (player != null) {
							
							player.teleport(game.getLocation("spawns." + plotID, false));
							Main.playSound(player, "ENDERMAN_TELEPORT", "ENTITY_ENDERMEN_TELEPORT", 1F, 1F);
							
						}
						
					});
				
					
					Location location = game.getLocation("spawns." + plotID, false);
					
					// A lightning effect marks the plot without the damage of a real strike.
					location.getWorld().strikeLightningEffect(location);
					
				}
				
				// Runs every second, including the negative ticks while the follow-up task is
				// pending.
				EffectManager.spawnEffects(playerNow);
				
				if (ticks == 0) {
					
					game.getPlayers().stream().forEach(uuid -> {
						Player player = Bukkit.getPlayer(uuid);
						
						if (player != null) {
							Title.sendTitle(player, "§b" + (Bukkit.getPlayer(playerNow) == null ? "---" : Bukkit.getPlayer(playerNow).getName()), "§fBelongs the plot", 2, 40, 1);
							
							Main.playSound(player, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1F, 1F);
						}
						
					});
					
					// Runs 40 ticks (2 seconds) after the countdown hits 0; meanwhile the main
					// task keeps lowering ticks below 0, and the ticks this task reads and resets
					// is the main task's field.
					new BukkitRunnable() {
						public void run() {
							// Players who have left the server are no longer shown. When no plots
							// are left, the game's lobby state is cleared and the results are
							// ranked.
							players.removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
							if (players.size() == 0) {
								if (Main.countdown.contains(game.getName()))
									Main.countdown.remove(game.getName());
								if (Main.cancelMove.contains(game.getName()))
									Main.cancelMove.remove(game.getName());
								if (game.started_lobby)
									game.started_lobby = false;
								if (game.cancel_move)
									game.cancel_move = false;
								
								// A copy, so ranked players can be removed without touching the
								// game's list; removing a null result changes nothing.
								List<UUID> playCopy = new ArrayList<>(game.getPlayers());
								
								UUID top1 = getTop(playCopy, game);
								
								playCopy.remove(top1);
								
								UUID top2 = null;
								
								// Second and third places are only sought when the game has more
								// than one or two players; with two players, for example, top3
								// stays null and prints as ---.
								if (game.getPlayers().size() > 1) {
									top2 = getTop(playCopy, game);
									if (top2 != null)
										playCopy.remove(top2);
								}
								
								UUID top3 = null;
								
								if (game.getPlayers().size() > 2) {
									top3 = getTop(playCopy, game);
									if (top3 != null)
										playCopy.remove(top3);
								}
								
								if (top1 != null) {
									
									// Each configured line has & turned into § and its
									// placeholders filled, then the lines are joined with newlines
									// into one message.
									List<String> list = MessageManager.config.getConfig().getStringList("states.win_message");
									
									StringBuilder builder = new StringBuilder();
									
									for (String line : list) {
										String formatted = line.replace("&", "§")
												.replace( "<prefix>" , MessageManager.getMessage("prefix"))
												.replace("<top1>", Bukkit.getPlayer(top1).getName())
												.replace("<top2>", top2 == null ? "---" : Bukkit.getPlayer(top2).getName())
												.replace("<top3>", top3 == null ? "---" : Bukkit.getPlayer(top3).getName());
										
										builder.append(formatted + "\n");
									}
									
									game.getPlayers().stream().forEach(uuid -> {
										Player player = Bukkit.getPlayer(uuid);
										
										if (player != null) {
											GameScoreboard.updateWinner(player, game, ticks, 0, top1 != null ? Bukkit.getPlayer(top1).getName() : "---");
											
											// The blank lines push earlier chat out of view so the
											// result stands alone.
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage(builder.toString());
											
											player.sendMessage("");
											player.sendMessage("");
											player.sendMessage("");
												
											// Everyone is teleported to the winner's plot spawn.
											player.teleport(game.getLocation("spawns." + Main.getPlotID(Bukkit.getPlayer(top1)), false));
											Main.playSound(player, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1F, 1F);
											
											Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
											FireworkMeta meta = firework.getFireworkMeta();
											
											meta.addEffect(FireworkEffect.builder().flicker(false).withColor(Color.RED, Color.BLUE).withFade(Color.WHITE).build());
											firework.setFireworkMeta(meta);
											
											player.getInventory().clear();
											
											Title.sendTitle(player, TitleManager.getMessage("titles.round.buildphase.winner.title").replace("<player>", Bukkit.getPlayer(top1).getName()), TitleManager.getMessage("titles.round.buildphase.winner.subtitle").replace("<player>", Bukkit.getPlayer(top1).getName()), 1, 30, 1);
										}
										
									});
									
									cancel();
									
									// End countdown with its own ticks, shadowing the main one:
									// each second it sets players to ADVENTURE without flight and
									// messages them at 10 and 5 to 1, and at 0 each player runs mb
									// leave.
									new BukkitRunnable() {
										
										int ticks = 10;
										
										@Override
										public void run() {
											
											if (ticks <= 0) {
												cancel();
												
												try {
												// Iterates a copy, so the loop is unaffected if
												// leaving changes the game's player list; any
												// exception is swallowed.
												new ArrayList<>(game.getPlayers()).forEach(uuid -> {
													Player player = Bukkit.getPlayer(uuid);
													
													if (player != null) {
														player.sendMessage("");
														player.sendMessage("§b§l[MB] §fDon't forget! Masterbuilders programmed by §7plotcrafter!");
														player.sendMessage("");
														player.sendMessage("");
														
														player.performCommand("mb leave");
													}
												});
												
												} catch (Exception e) {}
												
												return;
											}
											
											Player winner = Bukkit.getPlayer(top1);
											
											// Fireworks are spawned at the winner only while they
											// are still in the game.
											if (game.getPlayers().contains(top1)) {
												Firework firework = winner.getWorld().spawn(winner.getLocation(), Firework.class);
												FireworkMeta meta = firework.getFireworkMeta();
												
												meta.addEffect(FireworkEffect.builder().flicker(false).withColor(Color.RED, Color.BLUE).withFade(Color.WHITE).build());
												firework.setFireworkMeta(meta);
											}
											
											
											game.getPlayers().stream().forEach(uuid -> {
												Player player = Bukkit.getPlayer(uuid);
												
												if (player != null) {
													player.setGameMode(GameMode.ADVENTURE);
													player.setAllowFlight(false);
													player.setFlying(false);
													
													if (ticks == 10 || ticks <= 5) {
														player.sendMessage(MessageManager.getMessage("states.win_roundstop").replace("<sec>", ticks + ""));
														Main.playSound(player, "NOTE_BASS", "BLOCK_NOTE_PLING", 1F, 1F);
													}
												}
												
											});
											
											ticks--;
										}
									}.runTaskTimer(Main.inst, 20, 20);
									
								}
								
								// Reached on the last plot whether or not a winner was found.
								game.started_lobby = false;
								game.cancel_move = false;
								
							} else {
								// null when the owner of the plot just shown has left the server
								Player leader = Bukkit.getPlayer(Main.playerNow.get(game.getName()));
								// Players who did not vote for the current plot give it the lowest rating
								for (UUID member : game.getPlayers()) {
									Player voter = Bukkit.getPlayer(member);
									// lastVote holds the players who rated this plot;
									// getNextPlot() clears it for the next one.
									if (leader != null && member != Main.playerNow.get(game.getName())
											&& !Main.lastVote.containsKey(voter.getUniqueId())) {
										Main.vote(voter, ResponseType.MY_EYES_ARE_BLEEDING, Bukkit.getPlayer(Main.playerNow.get(game.getName())));
									}
								}
								 // This goes to the owner of the plot just shown, with 0 points
								 // when Main.votes has no entry for them.
								 if (leader != null) {
									 leader.sendMessage("");
									 leader.sendMessage(MessageManager.getMessage("you_earned_coins_at_votephase").replace("<points>", Main.votes.containsKey(leader.getUniqueId()) ? Main.votes.get(leader.getUniqueId()) + "" : "0"));
									 leader.sendMessage("");
									 leader.sendMessage("");
									 leader.sendMessage("");
								 }
								// The next plot is chosen before the countdown is reset, so the
								// setup at ticks == startTicks uses the new plotID.
								getNextPlot();
								ticks = startTicks;
								
							}
						}
						
						// Returns the highest points among the players in playCopy. Because of >=, a
						// tie goes to the later player, and a player with 0 points can still win.
						// It returns null only when playCopy is empty.
						private UUID getTop(List<UUID> playCopy, Game game) {
							
							int mostPoints = 0;
							Player withMost = null;
							
							for (UUID u : playCopy) {
								
								Player player = Bukkit.getPlayer(u);
								
								int points = Main.getPoints(player);
								
								if (points >= mostPoints) {
									mostPoints = points;
									withMost = player;
								}
								
							}
							
							
							return withMost != null ? withMost.getUniqueId() : null;
						}
					}.runTaskLater(Main.inst, 40);
					
					// Decrements and returns, so the scoreboard is not updated at 0.
					ticks--;
					
					return;
				}
				
				if (ticks > 0) {
					
					game.getPlayers().stream().forEach(uuid -> {
						Player player = Bukkit.getPlayer(uuid);
						
						if (player != null) {
							
							if (ticks > 0 && ticks <= 5)
								Main.playSound(player, "WOOD_CLICK", "BLOCK_WOOD_BUTTON_CLICK_ON", 5F, 5F);
							
							// Shows the remaining seconds; the click sound plays only for the last
							// 5.
							GameScoreboard.update(player, game, ticks, 0, "Vote Time");
						}
						
					});
										
				}
				ticks--;
			}
		};
	}
	
	/**
	 * Picks a random queued owner, retrying until one is online; players must be non-empty or
	 * nextInt throws. The owner is removed so each plot is shown once and recorded in plotID,
	 * playerNow and Main.playerNow. Every online member's lastVote entry is cleared, so nobody
	 * counts as having voted on the new plot.
	 */
	public void getNextPlot() {
		
		UUID uuid = players.get(new Random().nextInt(players.size()));
		Player player = Bukkit.getPlayer(uuid);
		while (player == null) {
			uuid = players.get(new Random().nextInt(players.size()));
			player = Bukkit.getPlayer(uuid);
		}
				
		players.remove(uuid);
		plotID = Main.getPlotID(player);
		playerNow = uuid;
		Main.playerNow.put(game.getName(), playerNow);
		
		game.getPlayers().stream().forEach(member -> {
			Player p = Bukkit.getPlayer(member);
			if (p != null) {
				if (Main.lastVote.containsKey(p.getUniqueId()))
					Main.lastVote.remove(p.getUniqueId());
			}
		});
		
	}
		
	/**
	 * Only runs while started_lobby is false and then sets it, so a second call neither queues
	 * players twice nor reschedules the task.
	 */
	public void start() {
		if (!game.started_lobby) {
			game.started_lobby = true;
			for (UUID u : game.getPlayers())
				players.add(u);
			
			getNextPlot();
			
			run.runTaskTimer(Main.inst, 20L, 20L);
		}
	}
	
}
