// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.scoreboard;

public class Score {
	private int score;

	Score() {
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
