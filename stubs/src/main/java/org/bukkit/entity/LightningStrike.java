// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;

public class LightningStrike extends Entity {
	public LightningStrike(Location location) {
		super(location);
	}
}
