/*
 * Wraps one new Bukkit scoreboard holding a single objective, made for one player and game.
 * GameScoreboard builds one per refresh: it fills lines with registerNewScore, picks the display
 * slot, sets the title with end and then gives the scoreboard to the player.
 */
package me.prilaria.masterbuilders.games;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class GameBoard {
	public Game game;
	public String displayName;
	public String name;
	public Scoreboard sb;
	public Objective obj;
	public Player player;

	public GameBoard(Game game, String displayName, String name, Player forPlayer) {
		player = forPlayer;
		this.game = game;
		this.displayName = displayName;
		this.name = name;
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// A freshly created scoreboard has no objectives, so this registers one with the "dummy"
		// criterion, whose scores change only when code sets them.
		obj = sb.getObjective(name) == null ? sb.registerNewObjective(name, "dummy") : sb.getObjective(name);
	}

	public Objective getObjective() {
		return obj;
	}

	public Game getGame() {
		return game;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Scoreboard getScoreboard() {
		return sb;
	}

	public void end() {
		// Until this runs, the objective shows its own name as its title.
		obj.setDisplayName(displayName);
	}

	public void tablist() {
		obj.setDisplaySlot(DisplaySlot.PLAYER_LIST);
	}

	public void sidebar() {
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	}

	public void registerNewScore(String name, int score) {
		// getScore is keyed by the line text, so two equal lines share one entry and the later
		// score wins.
		Score s = obj.getScore(name);
		s.setScore(score);
	}

	public void registerNewScore(String name, int score, boolean replace) {
		Score s = obj.getScore(name);
		s.setScore(score);
	}

}
