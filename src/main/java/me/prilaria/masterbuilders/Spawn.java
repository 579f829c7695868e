/*
 * Numbered spawn point: an id paired with a location, both public fields.
 */
package me.prilaria.masterbuilders;

import org.bukkit.Location;

public class Spawn {
	
	public Location loc;
	public int id;
	
	public Spawn(int id, Location loc) {
		this.id = id;
		this.loc = loc;
	}

}
