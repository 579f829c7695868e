/*
 * Lists the floor types a plot can be given, each pairing a display name, a colour code, a number,
 * the block material to place and the material of the item that stands for it.
 */
package me.prilaria.masterbuilders.extras.underground;

import org.bukkit.Material;

public enum Underground {

	/**
	 * Every data value is 0. WATER and LAVA are the only constants whose block and item differ:
	 * the block is the stationary liquid and the item is the matching bucket, while all others use
	 * one material for both.
	 */
	GRASS("Grass", "§a", 0, Material.GRASS, Material.GRASS), STONE("Stone", "§a", 0, Material.STONE, Material.STONE), WATER("Water", "§a", 0, Material.STATIONARY_WATER, Material.WATER_BUCKET), LAVA("Lava", "§a", 0, Material.STATIONARY_LAVA, Material.LAVA_BUCKET), SANDSTONE("Sandstone", "§a", 0,
			Material.SANDSTONE, Material.SANDSTONE), SAND("Sand", "§a", 0, Material.SAND, Material.SAND), SOULSAND("Soulsand", "§a", 0, Material.SOUL_SAND, Material.SOUL_SAND), STONEBRICK("Stonebrick", "§a", 0, Material.SMOOTH_BRICK, Material.SMOOTH_BRICK), ;

	private String name;
	private String colorCode;
	private int data;
	private Material material;
	private Material invItem;

	Underground(String name, String colorCode, int data, Material material, Material invItem) {
		this.name = name;
		this.colorCode = colorCode;
		this.data = data;
		this.material = material;
		this.invItem = invItem;
	}

	public Material getInvItem() {
		return invItem;
	}

	public Material getMaterial() {
		return material;
	}

	public int getData() {
		return data;
	}

	public String getColorCode() {
		return colorCode;
	}

	public String getName() {
		return name;
	}

}
