/*
 * Builds the sidebar a player sees in each phase of a round: lobby, build phase and end phase.
 * Each method makes a new GameBoard and reads its lines from the message config through
 * ScoreboardManager. It replaces the "&" colour markers and the placeholders, then gives the
 * player the new scoreboard in place of the old one.
 */
package me.prilaria.masterbuilders.games;

import java.util.List;

import me.prilaria.masterbuilders.ScoreboardManager;

import org.bukkit.entity.Player;

/**
 * The objective name is "mb_" plus the first three characters of the game name, or the whole name
 * when it is shorter.
 */
public class GameScoreboard {

	/**
	 * Fills <winner> with top1 and <theme> with the game's theme, or "---" when none is set.
	 * Scores count down from the list size plus one: three lines get 4, 3 and 2, and since the
	 * sidebar puts higher scores first they show in config order.
	 */
	public static void updateWinner(Player player, Game game, int ticks, int animationTicks, String top1) {
		GameBoard board = new GameBoard(game, " §3 ", "mb_" + game.getName().substring(0, Math.min(3, game.getName().length())), player);

		List<String> list = ScoreboardManager.getMessage("scoreboard.round.endphase.scoreboard");
		int i = list.size() + 1;
		for (String line : list) {
			// Every "&" in the line becomes "§", including any meant as plain text.
			board.registerNewScore(line.replace("&", "§").replace("<winner>", top1).replace("<theme>", game.getBuildTheme() == null ? "---" : game.getBuildTheme()), i);
			i--;
		}

		board.sidebar();
		board.end();
		player.setScoreboard(board.getScoreboard());

	}

	public static void updateLobby(Player player, Game game) {
		GameBoard board = new GameBoard(game, " §3 ", "mb_" + game.getName().substring(0, Math.min(3, game.getName().length())), player);

		List<String> list = ScoreboardManager.getMessage("scoreboard.round.lobby.scoreboard");
		int i = list.size() + 1;
		for (String line : list) {
			// Only <player> is filled here, with the viewer's name.
			board.registerNewScore(line.replace("&", "§").replace("<player>", player.getName()), i);
			i--;
		}
		board.sidebar();
		board.end();
		player.setScoreboard(board.getScoreboard());

	}

	/**
	 * Unlike the four-argument form, the shown time comes from the given string rather than from
	 * ticks.
	 */
	public static void update(Player player, Game game, int ticks, int animationTicks, String time) {
		GameBoard board = new GameBoard(game, " §3 ", "mb_" + game.getName().substring(0, Math.min(3, game.getName().length())), player);

		List<String> list = ScoreboardManager.getMessage("scoreboard.round.buildphase.scoreboard");
		int i = list.size() + 1;
		for (String line : list) {
			// <time> is filled from time.
			board.registerNewScore(line.replace("&", "§").replace("<time>", time).replace("<theme>", game.getBuildTheme() == null ? "---" : game.getBuildTheme()), i);
			i--;
		}
		board.sidebar();
		board.end();
		player.setScoreboard(board.getScoreboard());

	}

	public static void update(Player player, Game game, int ticks, int animationTicks) {
		GameBoard board = new GameBoard(game, " §3 ", "mb_" + game.getName().substring(0, Math.min(3, game.getName().length())), player);

		List<String> list = ScoreboardManager.getMessage("scoreboard.round.buildphase.scoreboard");
		int i = list.size() + 1;
		for (String line : list) {
			// The time is the raw ticks number as text, so 120 shows as "120".
			board.registerNewScore(line.replace("&", "§").replace("<time>", ticks + "").replace("<theme>", game.getBuildTheme() == null ? "---" : game.getBuildTheme()), i);
			i--;
		}

		board.sidebar();
		board.end();
		player.setScoreboard(board.getScoreboard());

	}

}
