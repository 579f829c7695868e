/*
 * Represents one arena by name, storing its positions in the "games" config under "games.<name>"
 * and its runtime state in static maps on Main. Any number of instances may be made for one name:
 * they share the state, players and reset lists kept in Main, while the fields declared here
 * belong to one instance. stop ends a round by clearing Main's phase sets, restoring blocks
 * through reset and dropping per-player vote and effect data. With BungeeCord support on, it then
 * sends players to the fallback and shuts the server down.
 */
package me.prilaria.masterbuilders.games;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.prilaria.bungeecord.support.BungeecordConfig;
import me.prilaria.bungeecord.support.BungeecordDoing;
import me.prilaria.masterbuilders.Config;
import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.ResetLocation;
import me.prilaria.masterbuilders.extras.effects.EffectManager;
import me.prilaria.masterbuilders.region.RegionManager;
import me.prilaria.masterbuilders.sign.SignUpdate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Game {
	
	private String name;
	/**
	 * These flags, the theme and pos1/pos2 are per instance, so a Game made anew by name starts
	 * with them unset.
	 */
	public boolean started_lobby = false;
	public boolean cancel_move = false;
	public String buildTheme = null;
	
	public String getBuildTheme() {
		return buildTheme;
	}

	public void setBuildTheme(String buildTheme) {
		this.buildTheme = buildTheme;
	}

	public Config config = new Config("games");

	public void setConfig(Config config) {
		this.config = config;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Config getConfig() {
		return config;
	}
	
	public Location pos1;
	public Location pos2;
	
	public void setPos1(Location pos1) {
		this.pos1 = pos1;
	}
	
	public void setPos2(Location pos2) {
		this.pos2 = pos2;
	}
	
	public boolean isIngame(Player player) {
		return getPlayers().contains(player.getUniqueId());
	}
	
	/**
	 * Needs pos1 and pos2 set first; it stores the blocks between them under
	 * "games.<name>.region.<id>" and writes the config file.
	 */
	public void savePosAsRegion(int id) {
		ArrayList<Block> between = RegionManager.getBlocksBetween(pos1, pos2);
		RegionManager.saveLocations(this, "games." + name + ".region." + id, between);
		getConfig().saveConfig();
	}

	/**
	 * With name "arena" and path "spawn", values go to "games.arena.spawn.x" and so on. isInteger
	 * true stores block coordinates only, which floor (10.7 becomes 10 and -0.5 becomes -1), and
	 * no yaw or pitch. false stores the exact coordinates with facing.
	 */
	public void setLocation(String path, boolean isInteger, Location loc) {
		path = "games." + name + "." + path;
		int Bx = loc.getBlockX();
		int By = loc.getBlockY();
		int Bz = loc.getBlockZ();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		String world = loc.getWorld().getName();

		if (isInteger) {
			config.getConfig().set(path + ".x", Bx);
			config.getConfig().set(path + ".y", By);
			config.getConfig().set(path + ".z", Bz);
		} else {
			config.getConfig().set(path + ".x", x);
			config.getConfig().set(path + ".y", y);
			config.getConfig().set(path + ".z", z);
			config.getConfig().set(path + ".yaw", yaw);
			config.getConfig().set(path + ".pitch", pitch);
		}
		config.getConfig().set(path + ".world", world);
		// Each call writes the file at once.
		config.saveConfig();

	}

	/**
	 * Returns null when the path is absent. isInteger must match the flag used when saving, or yaw
	 * and pitch read as 0. Bukkit.getWorld gives null for a world that is not loaded, so the
	 * Location may then have no world.
	 */
	public Location getLocation(String path, boolean isInteger) {
		path = "games." + name + "." + path;
		if (!config.getConfig().contains(path)) {
			return null;
		} else {
			Location location = null;
			String world = config.getConfig().getString(path + ".world");
			if (isInteger) {
				int bX = config.getConfig().getInt(path + ".x");
				int bY = config.getConfig().getInt(path + ".y");
				int bZ = config.getConfig().getInt(path + ".z");
				location = new Location(Bukkit.getWorld(world), bX, bY, bZ);
			} else {
				double x = config.getConfig().getDouble(path + ".x");
				double y = config.getConfig().getDouble(path + ".y");
				double z = config.getConfig().getDouble(path + ".z");
				double yaw = config.getConfig().getDouble(path + ".yaw");
				double pitch = config.getConfig().getDouble(path + ".pitch");
				location = new Location(Bukkit.getWorld(world), x, y, z, (float) yaw, (float) pitch);
			}
			return location;
		}
	}

	/**
	 * Returns the live list from Main when there is one, so changing it changes the game's roster;
	 * an unknown game gets a new empty list on each call.
	 */
	public List<UUID> getPlayers() {
		if (!Main.players.containsKey(name)) {
			return new ArrayList<UUID>();
		} else {
			return Main.players.get(name);
		}

	}

	/**
	 * Returns null for a name with no recorded state, though the constructor sets one.
	 */
	public GameState getState() {
		return Main.state.get(getName());
	}

	public void setState(GameState state) {
		Main.state.put(getName(), state);
		// Signs are refreshed only when the game has a non-empty sign list.
		if (SignUpdate.signs.containsKey(getName())) {
			if (!SignUpdate.getSigns(getName()).isEmpty()) {
				SignUpdate.updateSigns(getName());
			}
		}
	}

	public String getName() {
		return name;
	}

	public Game(String name) {
		this.name = name;
		// The first instance for a name sets LOBBY; later ones leave the recorded state alone.
		if (!Main.state.containsKey(name)) {
			setState(GameState.LOBBY);
		}
	}

	/**
	 * Counts the direct child keys of "games.<name>.<sec>". A missing section comes back as null,
	 * and the NullPointerException that follows is caught, so 0 is returned.
	 */
	public int getSetAmount(String sec) {
		try {
			ConfigurationSection cs = getConfig().getConfig().getConfigurationSection("games." + name + "." + sec);
			int i = 0;
			for (String key : cs.getKeys(false)) {
				i++;
			}
			return i;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Blocks in blockReset turn to air and blocks in blockResetBlock get their saved material and
	 * data back; each list is dropped after use, so a second call does nothing.
	 */
	public void reset() {
		if (Main.blockReset.containsKey(getName())) {
			for (Location location : Main.blockReset.get(getName())) {
				location.getBlock().setType(Material.AIR);
			}
			Main.blockReset.remove(getName());
		}

		if (Main.blockResetBlock.containsKey(getName())) {
			for (ResetLocation reset : Main.blockResetBlock.get(getName())) {
				reset.location.getBlock().setType(reset.material);

				reset.location.getBlock().setData(reset.data);
			}
			Main.blockResetBlock.remove(getName());
		}

	}

	public void stop() {
		if (Main.quickstart.contains(getName())) {
			Main.quickstart.remove(getName());
		}
		if (Main.countdown.contains(getName())) {
			Main.countdown.remove(getName());
		}
		if (Main.buildphase.contains(getName())) {
			Main.buildphase.remove(getName());
		}
		if (Main.cancelMove.contains(getName())) {
			Main.cancelMove.remove(getName());
		}
		// CLOSED is set before the reset and LOBBY only after 60 ticks, about three seconds at the
		// normal 20 ticks per second, so signs show the game as closed in the meantime.
		setState(GameState.CLOSED);
		reset();
		new BukkitRunnable() {
			public void run() {
				setState(GameState.LOBBY);
			}
		}.runTaskLater(Main.inst, 60);

		// Only online players have their effects, last vote and votes removed; entries for offline
		// players stay.
		for (UUID uuid : getPlayers()) {
			Player player = Bukkit.getPlayer(uuid);
			if (player != null) {

				if (EffectManager.effects.containsKey(uuid)) {
					EffectManager.effects.remove(uuid);
				}

				if (Main.lastVote.containsKey(uuid)) {
					Main.lastVote.remove(uuid);
				}

				if (Main.votes.containsKey(uuid)) {
					Main.votes.remove(uuid);
				}
				if (BungeecordConfig.isEnabled()) {
					BungeecordDoing.tpFallback(player);
				}
			}
		}
		// With BungeeCord support on, the whole server stops after players are sent to the
		// fallback.
		if (BungeecordConfig.isEnabled()) {
			Bukkit.getServer().shutdown();
		}
	}

}
