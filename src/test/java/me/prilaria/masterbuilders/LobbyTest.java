/*
 * Checks what a player meets before a round starts. arena() builds the game, players connect by
 * name, and console actions such as hold, use, click and drop act for them. The tests compare
 * lobby items, inventory slots and player state with the printed messages, scoreboard and sign
 * text.
 */
package me.prilaria.masterbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/**
 * Joining and leaving a game's lobby, its items, quick start, the theme vote and join signs.
 */
public class LobbyTest extends ServerCase {

	@Test
	public void joinSendsToTheLobbyWithItsItems() {
		arena(1);
		run("join Alice", "join Mod advmasterbuilders.role.mod");
		// Alice gets a stone, level, max health and health before joining, so the test can check
		// that leaving gives them back.
		player("Alice").getInventory().setItem(3, new ItemStack(Material.STONE));
		player("Alice").setLevel(7);
		player("Alice").setMaxHealth(40);
		player("Alice").setHealth(30);
		String out = run("Alice /mb join arena", "wait 1");
		assertTrue(out, out.contains("[Alice] [MB] Alice joined the game!"));
		Player alice = player("Alice");
		assertEquals(5.0, alice.getLocation().getX(), 0);
		// Lobby items: paper in slot 0 and slime ball in slot 8; her own stone in slot 3 is
		// cleared, and slot 7 is empty for a non-mod.
		assertEquals(Material.PAPER, alice.getInventory().getItem(0).getType());
		assertNull(alice.getInventory().getItem(3));
		assertNull(alice.getInventory().getItem(7));
		assertEquals(Material.SLIME_BALL, alice.getInventory().getItem(8).getType());
		assertTrue(run("look Alice").contains("You play"));
		out = run("Mod /mb join arena", "wait 1");
		assertTrue(out, out.contains("[Alice] [MB] Mod joined the game!"));
		// A mod also gets an emerald in slot 7, used for quick start.
		assertEquals(Material.EMERALD, player("Mod").getInventory().getItem(7).getType());

		// Dropping items and clicking the inventory in the lobby are cancelled.
		assertTrue(run("Alice drop").contains("(cancelled)"));
		assertTrue(run("Alice click 0").contains("(cancelled)"));
		// Using the slime ball leaves the game: she goes to x 0.5, away from the lobby at 5, with
		// her stone, level and health restored.
		out = run("Alice hold 8", "Alice use");
		assertEquals(0.5, alice.getLocation().getX(), 0);
		assertEquals(Material.STONE, alice.getInventory().getItem(3).getType());
		assertEquals(7, alice.getLevel());
		assertEquals(40, alice.getMaxHealth(), 0);
		assertEquals(30, alice.getHealth(), 0);
		assertTrue(run("Alice /mb leave").contains("You are not in a game!"));
	}

	@Test
	public void aShortGameNameGetsItsBoard() {
		// A two-letter game built by hand with one spawn and no region save; joining still shows
		// the board with "You play".
		run("join Admin op", "Admin /mb create ab 1", "Admin tp 5 64 5", "Admin /mb setlobby ab", "Admin /mb setspawn ab 1");
		String out = run("Admin /mb join ab", "wait 1");
		assertTrue(out, out.contains("Admin joined the game!"));
		assertTrue(run("look Admin").contains("You play"));
	}

	@Test
	public void joinRefusals() {
		arena(1);
		run("join Alice", "join Bob", "join Carol");
		assertTrue(run("Alice /mb join nowhere").contains("This game does not exist!"));
		run("Alice /mb join arena");
		assertTrue(run("Alice /mb join arena").contains("You're already in a game!"));
		run("Bob /mb join arena");
		// Two spawns make room for two players, so Carol as third is refused.
		assertTrue(run("Carol /mb join arena").contains("The game is full!"));
		// Once the round runs, the refusal changes from full to ingame.
		waitUntil(() -> player("Alice").getGameMode() == org.bukkit.GameMode.CREATIVE, 70);
		assertTrue(run("Carol /mb join arena").contains("The game is ingame!"));
	}

	@Test
	public void quickStartCutsTheCountdown() {
		arena(2);
		run("join Alice", "join Mod advmasterbuilders.role.mod", "Alice /mb join arena", "Mod /mb join arena", "wait 2");
		// The player level shows the lobby countdown, still at 60 after two seconds.
		assertEquals(60, player("Alice").getLevel());
		// Using the mod's emerald cuts the countdown to 5 seconds and takes the emerald away.
		String out = run("Mod hold 7", "Mod use", "wait 1");
		assertTrue(out, out.contains("The round starts in 5 secounds!"));
		assertNull(player("Mod").getInventory().getItem(7));
		out = run("wait 6");
		assertEquals(org.bukkit.GameMode.CREATIVE, player("Alice").getGameMode());
	}

	@Test
	public void themeVoteDecidesTheTheme() {
		arena(2);
		run("join Alice", "join Bob", "Alice /mb join arena", "Bob /mb join arena", "wait 1");
		// Slot 0 is held by default, so use opens the vote inventory from the paper.
		run("Alice use");
		// A click outside the vote inventory must not throw.
		assertFalse(run("Alice click outside").contains("Exception"));
		assertEquals("Vote", org.bukkit.ChatColor.stripColor(player("Alice").getOpenInventory().getName()));
		assertEquals(Material.ARROW, player("Alice").getOpenInventory().getItem(2).getType());
		assertTrue(run("Alice click 2").contains("You voted for Car!"));
		assertTrue(run("Alice use", "Alice click 2").contains("You already voted for this theme!"));
		run("Bob use");
		// Alice's vote shows to Bob as the amount of the Car arrow, 1.
		assertEquals(1, player("Bob").getOpenInventory().getItem(2).getAmount());
		String out = waitUntil(() -> player("Alice").getGameMode() == org.bukkit.GameMode.CREATIVE, 70);
		out += run("wait 12");
		// Car, the only theme with a vote, is shown as the round's theme.
		assertTrue(out, out.contains("[Alice title] Theme | Car"));
	}

	@Test
	public void joinSignsJoinAndFollowTheGame() {
		arena(2);
		// A sign with "[mb]" and the game name is registered as sign 1 at its position.
		run("join Alice", "Admin sign 3 64 3 [mb]|arena", "wait 1");
		assertEquals(3, file("games.yml").getInt("games.arena.signs.1.x"));
		String sign = run("block 3 64 3");
		// The sign is rewritten with the game's state and "players / spawns", here 0 of 2.
		assertTrue(sign, sign.contains("[MB]") && sign.contains("LOBBY") && sign.contains("arena") && sign.contains("0 / 2"));
		assertTrue(run("Alice rightclick 3 64 3", "wait 1").contains("Alice joined the game!"));
		assertTrue(run("block 3 64 3").contains("1 / 2"));
		run("Alice /mb leave", "Admin break 3 64 3", "Alice /mb join arena");
		// Breaking the sign deletes its entry from games.yml.
		assertFalse(file("games.yml").contains("games.arena.signs.1"));
	}

}
