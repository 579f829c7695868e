/*
 * Pairs a location with a material and a data byte, all stored exactly as passed to the
 * constructor.
 */
package me.prilaria.masterbuilders;

import org.bukkit.Location;
import org.bukkit.Material;

public class ResetLocation {

	public Location location;
	public Material material;
	public byte data;
	
	public ResetLocation(Location loc, Material toMaterial, byte toData) {
		this.location = loc;
		this.material = toMaterial;
		this.data = toData;
	}
	
}
