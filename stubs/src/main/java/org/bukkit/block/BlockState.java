// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
	private final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	public boolean update() {
		return true;
	}
}
