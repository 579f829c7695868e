/*
 * Checks the Bungeecord mode from start to finish: once it is switched on and the plugin reloaded,
 * an admin sets the auto-join arena, players who merely connect land in that game, leaving or a
 * refused join sends a BungeeCord "Connect lobby" message, and an admin stop ends the whole
 * server.
 */
package me.prilaria.masterbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

/**
 * With Bungeecord on, players are sent into the auto-join game and out to the fallback server.
 */
public class BungeecordTest extends ServerCase {

	@Test
	public void playersGoStraightToTheGameAndBackToTheFallback() throws IOException {
		arena(1);
		FileConfiguration bungeecord = file("bungeecord.yml");
		bungeecord.set("bungeecord.enabled", true);
		// The flag must reach disk before the reload, because the plugin rereads bungeecord.yml
		// from the file.
		bungeecord.save(new File("plugins/MasterBuilders/bungeecord.yml"));
		run("reload");
		assertTrue(run("Admin /mb setautojoin arena").contains("Autojoin to arena"));
		assertEquals("arena", file("games.yml").getString("autoJoin"));
		// Alice only connects; the auto-join puts her into arena without a command.
		assertTrue(run("join Alice", "wait 1").contains("[Alice] [MB] Alice joined the game!"));
		assertTrue(run("Alice /mb leave").contains("[Alice plugin message BungeeCord] Connect lobby"));
		run("Alice /mb join arena");
		// Creative mode marks the build phase, so Bob's join is refused as ingame and he is sent
		// to lobby.
		waitUntil(() -> player("Alice").getGameMode() == GameMode.CREATIVE, 70);
		String out = run("join Bob");
		assertTrue(out, out.contains("The game is ingame!") && out.contains("[Bob plugin message BungeeCord] Connect lobby"));
		run("Admin /mb stop arena", "wait 1");
		assertTrue(server.isStopped());
	}

}
