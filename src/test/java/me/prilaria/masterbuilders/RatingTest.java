/*
 * Checks the rating phase after building. buildPhase() brings Alice and Bob into the build phase,
 * and firstRated() waits until the first plot is shown and names its owner. The other player rates
 * with the panes on the hotbar. The tests then check the points, the ranking, the titles, the
 * return to the spawn at x 0.5 and the reset of the arena.
 */
package me.prilaria.masterbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Test;

/**
 * The rating of each plot, the result, and the arena's return to the lobby.
 */
public class RatingTest extends ServerCase {

	@Test
	public void plotsAreRatedAndTheBestAnnounced() {
		buildPhase();
		int x = plotX("Alice");
		run("Alice place " + x + " 65 10 STONE");
		String first = firstRated();
		String second = first.equals("Alice") ? "Bob" : "Alice";
		String out = "";
		// Only the non-owner gets the rating panes, starting at slot 6.
		assertEquals(Material.STAINED_GLASS_PANE, player(second).getInventory().getItem(6).getType());
		// Choosing slot 1 gives the "Meh..." rating.
		out += run(second + " hold 6", second + " use", second + " hold 1", second + " use");
		assertTrue(out, out.contains("| Meh..."));
		assertTrue(run(first + " hold 3", first + " use").contains("You cannot vote for your own plot!"));
		assertTrue(run("look " + second).contains("Vote Time"));
		// the second plot: nobody rates it, which gives it 0
		out += waitUntil(() -> player("Alice").getGameMode() == GameMode.ADVENTURE, 60);
		// The "Meh..." rating earns the first owner 1 point, and the unrated second plot earns
		// nothing.
		assertTrue(out, out.contains("[" + first + "] [MB] you earned 1 points!"));
		assertFalse(out, out.contains("[" + second + "] [MB] you earned"));
		assertTrue(out, out.contains("The winner is " + first));
		assertTrue(out, out.contains("Top2: " + second));
		// Two players leave the third place empty.
		assertTrue(out, out.contains("Top3: ---"));
		assertTrue(out, out.contains("[Alice title] " + first + " | is the winner!"));
		assertTrue(out, out.contains("firework at"));
		waitUntil(() -> player("Bob").getLocation().getX() == 0.5, 15);
		run("wait 1");
		// The stone Alice placed is gone after the arena reset.
		assertEquals(Material.AIR, block(x, 65, 10));
		// While the arena resets, joining is refused as closed; three seconds later it is open
		// again.
		assertTrue(run("Alice /mb join arena").contains("The game is closed!"));
		assertTrue(run("wait 3", "Alice /mb join arena", "wait 1").contains("Alice joined the game!"));
	}

	@Test
	public void theRatingGoesOnWhenTheShownOwnerQuits() {
		buildPhase();
		String first = firstRated();
		String second = first.equals("Alice") ? "Bob" : "Alice";
		run(first + " quit");
		String out = waitUntil(() -> player(second).getGameMode() == GameMode.ADVENTURE, 60);
		// With the owner gone, the title shows "---" in place of the owner's name.
		assertTrue(out, out.contains("[" + second + " title] --- | Belongs the plot"));
		assertTrue(out, out.contains("The winner is " + second));
	}

	/**
	 * The timeout fails the test if the rating hangs with one player left.
	 */
	@Test(timeout = 30000)
	public void theRatingEndsWhenTheOthersHaveQuit() {
		buildPhase();
		String first = firstRated();
		run((first.equals("Alice") ? "Bob" : "Alice") + " quit");
		String out = waitUntil(() -> player(first).getGameMode() == GameMode.ADVENTURE, 60);
		assertTrue(out, out.contains("The winner is " + first));
	}

	/** Waits from the build phase until the first plot comes up and gives its owner's name. */
	private String firstRated() {
		// Alice's place during building is kept to compare with her place once the rating starts.
		Location aliceSpawn = player("Alice").getLocation();
		// the first plot comes up when the panes are handed out
		waitUntil(() -> player("Bob").getInventory().getItem(6) != null, 260);
		// Players are taken to the shown plot, so Alice still standing where she was means her own
		// plot came first.
		return player("Alice").getLocation().equals(aliceSpawn) ? "Alice" : "Bob";
	}

}
