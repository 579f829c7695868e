/*
 * Checks the plugin's start on an empty folder: it reports that no games exist, writes its config,
 * message, design, bungeecord and license files with defaults, and after arena() and a reload
 * loads the saved game and lets a player join it.
 */
package me.prilaria.masterbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The plugin's start: its files, the games it loads, its command and listeners.
 */
public class StartTest extends ServerCase {

	@Test
	public void startWritesItsFilesAndLoadsTheGames() {
		// The folder starts empty, so no games are loaded at start.
		assertTrue(server.output(), server.output().contains("could'nt load games! No games exist!"));
		for (String name : new String[] { "config.yml", "messages.yml", "design/inventory_effects.yml",
				"design/inventory_votes.yml", "design/titles.yml", "design/sign.yml", "bungeecord.yml", "z - license.txt" }) {
			assertTrue(name, new File("plugins/MasterBuilders/" + name).isFile());
		}
		assertEquals(60, file("config.yml").getInt("config.lobby.timeToWait"));
		assertEquals("<Players> / <Spawns>", file("design/sign.yml").getString("line4"));
		arena(1);
		// Reload restarts the plugin, which now reads the game saved by arena().
		String out = run("reload");
		assertTrue(out, out.contains("sucsessfully loaded the game 'arena'!"));
		assertTrue(out, out.contains("finished the game loading in"));
		assertTrue(run("join Alice", "Alice /mb join arena", "wait 1").contains("[Alice] [MB] Alice joined the game!"));
	}

}
