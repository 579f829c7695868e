/*
 * Checks the setup commands of /mb against the files they write. Most tests build the two-plot
 * game with arena(), then run a command as Admin (op), Mod or Guest and compare the printed text
 * and games.yml. Guest and unknown game names are checked for refusal, and the tests also confirm
 * that a refused command leaves games.yml unchanged.
 */
package me.prilaria.masterbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

/**
 * The /mb commands that set an arena up, and their refusals.
 */
public class CommandTest extends ServerCase {

	@Test
	public void helpFitsTheRole() {
		// Three roles: Admin is op, Mod has only the mod permission, and Guest has neither.
		run("join Admin op", "join Mod advmasterbuilders.role.mod", "join Guest");
		String admin = run("Admin /mb");
		assertTrue(admin, admin.contains("[Admin] [MB] Version 1.0.0"));
		assertTrue(admin, admin.contains("/mb create <Name> <MinPlayer>"));
		assertTrue(admin, admin.contains("/mb start"));
		String mod = run("Mod /mb");
		assertTrue(mod, mod.contains("/mb join <Name>") && mod.contains("/mb leave") && mod.contains("/mb start"));
		assertFalse(mod, mod.contains("/mb create"));
		String guest = run("Guest /masterbuilders");
		assertTrue(guest, guest.contains("/mb stats") && guest.contains("/mb join <Name>") && guest.contains("Version 1.0.0"));
		assertFalse(guest, guest.contains("/mb start"));
		// A line with no player name runs from the console, which the plugin refuses.
		assertTrue(run("/mb").contains("[Masterbuilders] You must be a player!"));
		assertTrue(run("Guest /mb nothing").contains("Command nothing not found!"));
		// Create with one argument instead of two prints its usage.
		assertTrue(run("Admin /mb create arena").contains("Try /mb create <Name> <MinPlayer>"));
	}

	@Test
	public void createAndItsRefusals() {
		run("join Admin op", "join Guest");
		assertTrue(run("Admin /mb create arena 2").contains("The game arena was created!"));
		assertEquals(2, file("games.yml").getInt("games.arena.min"));
		assertTrue(run("Admin /mb create arena 3").contains("This game is already exist!"));
		// A minimum that is not a number is refused, and the rejected text is echoed in brackets.
		assertTrue(run("Admin /mb create other two").contains("Invaild value! Use a count! (two)"));
		assertTrue(run("Guest /mb create other 2").contains("You dont have enough permissions"));
		// The refused second create, the bad count and the guest attempt all left the first
		// minimum of 2 and added no other game.
		assertEquals(2, file("games.yml").getInt("games.arena.min"));
		assertFalse(file("games.yml").contains("games.other"));
	}

	@Test
	public void removeDropsTheWholeSection() {
		arena(1);
		assertTrue(run("Admin /mb remove arena").contains("The game arena was deleted!"));
		assertFalse(file("games.yml").contains("games.arena"));
		assertTrue(run("Admin /mb remove arena").contains("This game does not exist!"));
		assertTrue(run("Admin /mb join arena").contains("This game does not exist!"));
	}

	@Test
	public void lobbySpawnsCornersAndFloorPointAreSaved() {
		arena(1);
		FileConfiguration games = file("games.yml");
		// The values come from arena(): lobby at x 5, and spawn n at x 20n, so spawn 2 is at 40;
		// the corners of plot 1 are 20-2=18 and 20+2=22, at y 63 and 66.
		assertEquals(5.0, games.getDouble("games.arena.lobby.x"), 0);
		assertEquals("world", games.getString("games.arena.lobby.world"));
		assertEquals(40.0, games.getDouble("games.arena.spawns.2.x"), 0);
		assertEquals(64.0, games.getDouble("games.arena.spawns.2.y"), 0);
		assertEquals(18, games.getInt("games.arena.spawns.1.pos1.x"));
		assertEquals(63, games.getInt("games.arena.spawns.1.pos1.y"));
		assertEquals(22, games.getInt("games.arena.spawns.1.pos2.x"));
		assertEquals(66, games.getInt("games.arena.spawns.1.pos2.y"));
		assertEquals(63, games.getInt("games.arena.spawns.2.underground.y"));
	}

	@Test
	public void spawnIdsGoOnePastTheCount() {
		arena(1);
		String out = run("Admin /mb setspawn arena 4");
		// With spawns 1 and 2 set, only id 3 is accepted next; id 4 is refused and not written.
		assertTrue(out, out.contains("Last count was 2 then use please 3"));
		assertFalse(file("games.yml").contains("games.arena.spawns.4"));
		assertTrue(run("Admin /mb setspawn arena 3").contains("The Spawn 3 for arena was set!"));
		assertTrue(run("Admin /mb setspawn arena x").contains("Invaild value! Use a count! (x)"));
	}

	@Test
	public void setupCommandsRefuseGuestsUnknownGamesAndWrongIds() {
		arena(1);
		run("join Guest");
		for (String command : new String[] { "setlobby arena", "setspawn arena 1", "setpos1 arena 1", "setpos2 arena 1",
				"setunderground arena 1", "save arena", "remove arena", "stop arena" }) {
			assertTrue(command, run("Guest /mb " + command).contains("You dont have enough permissions"));
			// Each command is also run by Admin against "nowhere", so only the guest's calls ever
			// name arena.
			String unknown = command.replace("arena", "nowhere");
			assertTrue(unknown, run("Admin /mb " + unknown).contains("This game does not exist!"));
		}
		assertTrue(run("Guest /mb setautojoin arena").contains("You dont have enough permission"));
		for (String command : new String[] { "setpos1", "setpos2", "setunderground" }) {
			assertTrue(command, run("Admin /mb " + command + " arena one").contains("Invaild value! Use a count! (one)"));
		}
		// No refused call changed the lobby set by arena().
		assertEquals(5.0, file("games.yml").getDouble("games.arena.lobby.x"), 0);
	}

	@Test
	public void saveTakesEveryBlockOfEachPlot() {
		String out = arena(1);
		assertTrue(out, out.contains("The Game was saved in"));
		List<String> region = file("games.yml").getStringList("games.arena.region.1");
		// Corners (18,63,8) and (22,66,12) span 5 x 4 x 5 blocks, so the region holds 100 entries
		// of the form "x:y:z", corners included.
		assertEquals(5 * 4 * 5, region.size());
		assertTrue(region.contains("18:63:8"));
		assertTrue(region.contains("22:66:12"));
		assertTrue(file("games.yml").contains("games.arena.region.2"));
	}

	@Test
	public void saveRefusesMissingParts() {
		run("join Admin op", "Admin /mb create arena 1");
		// The lobby is checked first, so with nothing set that is the message.
		assertTrue(run("Admin /mb save arena").contains("The Lobby does not set!"));
		run("Admin /mb setlobby arena", "Admin /mb setspawn arena 1", "Admin /mb setpos1 arena 1");
		// Only pos1 is set, so saving fails on the region and writes no region list.
		assertTrue(run("Admin /mb save arena").contains("The Region Positions does not set!"));
		assertNull(file("games.yml").get("games.arena.region"));
	}

	@Test
	public void autojoinNeedsBungeecord() {
		arena(1);
		// Bungeecord is off by default, so the auto-join game is not stored.
		assertTrue(run("Admin /mb setautojoin arena").contains("Bungeecord isnt activated!"));
		assertFalse(file("games.yml").contains("autoJoin"));
	}

}
