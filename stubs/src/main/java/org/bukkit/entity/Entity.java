// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
	private Location location;

	protected Entity(Location location) {
		this.location = location.clone();
	}

	/** A copy of the place. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}
}
