package me.prilaria.masterbuilders;

import static org.junit.Assert.fail;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

/**
 * Each test gets an empty server folder and the plugin in a class loader of its own, loaded
 * through plugin.yml as the stand-in server loads it.
 */
public abstract class ServerCase {

	protected CraftServer server;

	@Before
	public void startServer() {
		delete(new File("plugins"));
		server = CraftServer.startFromClassPath();
	}

	@After
	public void stopServer() {
		if (!server.isStopped()) {
			server.stop();
		}
	}

	/** Runs console actions, one a line, and gives all they printed. */
	protected String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(server.run(line));
		}
		return out.toString();
	}

	protected Player player(String name) {
		return server.getPlayer(name);
	}

	protected FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/MasterBuilders/" + name));
	}

	protected Material block(int x, int y, int z) {
		return server.getWorld("world").getBlockAt(x, y, z).getType();
	}

	/** Lets seconds pass one by one until the condition holds; gives what was printed meanwhile. */
	protected String waitUntil(BooleanSupplier condition, int seconds) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < seconds; i++) {
			if (condition.getAsBoolean()) {
				return out.toString();
			}
			out.append(run("wait 1"));
		}
		if (!condition.getAsBoolean()) {
			fail("condition not reached in " + seconds + " s:\n" + out);
		}
		return out.toString();
	}

	/**
	 * The admin's game "arena" with lobby at 5 64 5 and two plots: spawn n at (20n, 64, 10), the
	 * plot from (20n-2, 63, 8) to (20n+2, 66, 12), its floor point at (20n, 63, 10).
	 */
	protected String arena(int min) {
		String out = run("join Admin op", "Admin /mb create arena " + min, "Admin tp 5 64 5", "Admin /mb setlobby arena");
		for (int id = 1; id <= 2; id++) {
			int x = 20 * id;
			out += run("Admin tp " + x + " 64 10", "Admin /mb setspawn arena " + id, "Admin tp " + (x - 2) + " 63 8",
					"Admin /mb setpos1 arena " + id, "Admin tp " + (x + 2) + " 66 12", "Admin /mb setpos2 arena " + id,
					"Admin tp " + x + " 63 10", "Admin /mb setunderground arena " + id);
		}
		return out + run("Admin /mb save arena", "Admin tp 0 64 0");
	}

	/** Alice and Bob join the arena and play until the build phase has begun. */
	protected String buildPhase() {
		arena(2);
		String out = run("join Alice", "join Bob", "Alice /mb join arena", "Bob /mb join arena");
		return out + waitUntil(() -> player("Alice").getInventory().getItem(8) != null
				&& player("Alice").getInventory().getItem(8).getType() == Material.EMERALD, 80);
	}

	/** The x of the player's own plot: the spawn they were sent to. */
	protected int plotX(String name) {
		return player(name).getLocation().getBlockX();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

}
