// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LightningStrike;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A block is made on first use and kept, so every call for a place returns the same block. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public Chunk getChunkAt(int x, int z) {
		return new Chunk();
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " at " + location);
	}

	public LightningStrike strikeLightningEffect(Location location) {
		System.out.println("lightning at " + location);
		return new LightningStrike(location);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		if (type != Firework.class)
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName());
		System.out.println("firework at " + location);
		return type.cast(new Firework(location));
	}
}
