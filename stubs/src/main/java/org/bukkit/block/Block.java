// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type;
	private byte data;
	/** The four lines of a sign block, null for other blocks. */
	String[] lines;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		type = y < 64 ? Material.GRASS : Material.AIR;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	/** Sets the type with data 0; a sign gets four empty lines, any other type drops them. */
	public void setType(Material type) {
		this.type = type;
		data = 0;
		lines = isSign() ? (lines != null ? lines : new String[] {"", "", "", ""}) : null;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		return isSign() ? new Sign(this, Arrays.copyOf(lines, 4)) : new BlockState(this);
	}

	boolean isSign() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	/** "TYPE:data", as the stand-in prints blocks. */
	@Override
	public String toString() {
		return type + ":" + data;
	}
}
