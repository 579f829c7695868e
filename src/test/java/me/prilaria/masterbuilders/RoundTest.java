/*
 * Checks a round from the lobby countdown through building to its end or stop. arena(min) builds
 * the two-plot game, buildPhase() brings Alice and Bob to the build phase, and plotX() reads a
 * player's spawn x. The tests then check block protection, the plot menu opened with the emerald,
 * effects, admin stop, quitting, and the plot reset when the server stops.
 */
package me.prilaria.masterbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * A round from the lobby countdown through the build phase to its stop.
 */
public class RoundTest extends ServerCase {

	@Test
	public void tooFewPlayersStopTheCountdown() {
		arena(2);
		// With a minimum of 2 and one player, the countdown stops and Alice stays in survival.
		assertTrue(run("join Alice", "Alice /mb join arena", "wait 2").contains("[Alice] [MB] Not enough players in the round!"));
		assertEquals(GameMode.SURVIVAL, player("Alice").getGameMode());
	}

	@Test
	public void countdownSendsEachToASpawnOfTheirOwn() {
		arena(2);
		String out = run("join Alice", "join Bob", "Alice /mb join arena", "Bob /mb join arena", "wait 2");
		// The countdown starts at 60 seconds, the default config.lobby.timeToWait.
		assertTrue(out, out.contains("[Alice] [MB] The round starts in 60 secounds!"));
		out += waitUntil(() -> player("Alice").getGameMode() == GameMode.CREATIVE, 70);
		Player alice = player("Alice");
		assertTrue(alice.isFlying());
		// Each player has a different spawn, so a different plot.
		assertNotEquals(plotX("Alice"), plotX("Bob"));
		assertEquals(10, alice.getLocation().getBlockZ());
		// A teleport away from the plot does not move Alice off the plot, so she stays at z 10.
		run("Alice tp 0 64 0");
		assertEquals(10, alice.getLocation().getBlockZ());
		out += run("wait 12");
		assertTrue(out, out.contains("[Alice title] Theme | "));
		// The emerald in slot 8 marks the build phase, which buildPhase() waits for.
		assertEquals(Material.EMERALD, alice.getInventory().getItem(8).getType());
	}

	@Test
	public void buildOnlyOnOnesOwnPlot() {
		buildPhase();
		int x = plotX("Alice");
		// The plot spans x-2 to x+2, so x+2 can be built on and x+3 is cancelled.
		assertFalse(run("Alice place " + (x + 2) + " 64 12 STONE").contains("(cancelled)"));
		assertEquals(Material.STONE, block(x + 2, 64, 12));
		assertTrue(run("Alice place " + (x + 3) + " 64 12 STONE").contains("(cancelled)"));
		assertTrue(run("Alice break " + (x + 3) + " 63 12").contains("(cancelled)"));
		assertTrue(run("Alice damage").contains("(cancelled)"));
		run("Alice hunger");
		// Hunger is ignored, so the food level stays at 20.
		assertEquals(20, player("Alice").getFoodLevel());
		String out = run("wait 2");
		String look = run("look Alice");
		// The board shows time and theme, with no "---" left once a theme is set.
		assertTrue(look, look.contains("Time") && look.contains("Theme") && !look.contains("---"));
		out += run("wait 240");
		// Over the 240 s wait the round warns at one minute and at five seconds.
		assertTrue(out, out.contains("[Alice] [MB] The round ends in 1 minute/s!"));
		assertTrue(out, out.contains("[Alice] [MB] The round ends in 5 secounds!"));
	}

	@Test
	public void stopOfThePluginResetsThePlots() {
		buildPhase();
		int x = plotX("Alice");
		// A click outside must not throw, whether or not the menu is open.
		assertFalse(run("Alice click outside").contains("Exception"));
		run("Alice place " + x + " 65 10 STONE", "Alice hold 8", "Alice use");
		assertFalse(run("Alice click outside").contains("Exception"));
		run("Alice click 12");
		assertTrue(run("look Alice").contains("choosed"));
		run("Alice click 1", "Alice use", "Alice click 12", "Alice click 5");
		// The floor choice made through the menu covers the plot floor, here its corner (x-2, 63,
		// 8).
		assertEquals(Material.SAND, block(x - 2, 63, 8));
		int bob = plotX("Bob");
		run("Bob hold 8", "Bob use", "Bob click 12", "Bob click 1");
		assertEquals(Material.STONE, block(bob, 63, 10));
		// Stopping the server resets both plots: placed blocks go and the floors are grass again.
		run("stop");
		assertEquals(Material.AIR, block(x, 65, 10));
		assertEquals(Material.GRASS, block(x - 2, 63, 8));
		assertEquals(Material.GRASS, block(x + 2, 63, 12));
		assertEquals(Material.GRASS, block(bob, 63, 10));
	}

	@Test
	public void effectsPlayAndAreCapped() {
		buildPhase();
		run("Alice hold 8", "Alice use", "Alice click 14", "Alice click 0");
		// The menu choice puts the effect item, an ink sack, in slot 7.
		assertEquals(Material.INK_SACK, player("Alice").getInventory().getItem(7).getType());
		String out = run("Alice hold 7", "Alice use", "wait 1");
		assertTrue(out, out.contains("[Alice title]  | + 1"));
		assertTrue(out, out.contains("effect SMOKE"));
		// Nineteen more uses bring the count to 20, so the next use is refused.
		for (int i = 0; i < 19; i++) {
			run("Alice use");
		}
		assertTrue(run("Alice use").contains("Too much effects! Maximum: 20"));
		out = run("Alice hold 8", "Alice use", "Alice click 14", "Alice click 16", "wait 1");
		// Clearing removes all 20 effects, and no smoke plays after that.
		assertTrue(out, out.contains("| - 20"));
		assertFalse(out, out.contains("effect SMOKE"));
	}

	@Test
	public void adminStopsARunningGame() {
		buildPhase();
		run("join Carol");
		String out = run("Admin /mb stop arena");
		assertTrue(out, out.contains("[Alice] [MB] The game was stopped from an admin!"));
		assertTrue(out, out.contains("[Bob] [MB] The game was stopped from an admin!"));
		// A stop moves players back to x 0.5.
		assertEquals(0.5, player("Bob").getLocation().getX(), 0);
		run("wait 1");
		// During the reset after a stop, a second stop and a join are both refused.
		assertTrue(run("Admin /mb stop arena").contains("This game is already stopped!"));
		assertTrue(run("Carol /mb join arena").contains("The game is closed!"));
		run("wait 3");
		// After the reset the game is back in the lobby, so a stop is refused and Carol can join.
		assertTrue(run("Admin /mb stop arena").contains("The game isnt ingame!"));
		assertTrue(run("Carol /mb join arena", "wait 1").contains("Carol joined the game!"));
	}

	@Test
	public void quittingLeavesTheGame() {
		buildPhase();
		Player alice = player("Alice");
		run("Alice quit");
		// Alice's player object keeps the place she was sent to on quitting.
		assertEquals(0.5, alice.getLocation().getX(), 0);
		assertEquals(GameMode.CREATIVE, player("Bob").getGameMode());
		assertTrue(run("join Alice", "Alice /mb join arena").contains("The game is ingame!"));
	}

}
