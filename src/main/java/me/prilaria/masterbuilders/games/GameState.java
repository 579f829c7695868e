/*
 * Lists a game's phases, each with a display name and colour code; Game keeps the current phase
 * per game name in Main.state and refreshes signs when it changes.
 */
package me.prilaria.masterbuilders.games;

public enum GameState {

	LOBBY("Lobby", "§a"),

	INGAME("Ingame", "§c"),

	/**
	 * INGAME and CLOSED share the colour "§c", so only the name tells them apart.
	 */
	CLOSED("Closed", "§c");

	String name;
	String colorCode;

	GameState(String name, String colorCode) {
		this.name = name;
		this.colorCode = colorCode;
	}

	public String getName() {
		return name;
	}

	public String getColorCode() {
		return colorCode;
	}

}
