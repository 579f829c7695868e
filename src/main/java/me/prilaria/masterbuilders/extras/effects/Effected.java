/*
 * Lists the particle effects a player can pick, each tying a display name, a colour code, a
 * number, the Bukkit Effect that is played and the item that stands for it in an inventory. Of
 * these, EffectManager reads only getEffect when drawing.
 */
package me.prilaria.masterbuilders.extras.effects;

import org.bukkit.Effect;
import org.bukkit.Material;

public enum Effected {

	/**
	 * Every constant uses INK_SACK as its item and "§a" as its colour, so besides the name only
	 * the number and the Effect tell them apart.
	 */
	SMOKE("Smoke", "§a", 8, Effect.SMOKE, Material.INK_SACK), HEART("Heart", "§a", 1, Effect.HEART, Material.INK_SACK), DUST("Dusted", "§a", 6, Effect.COLOURED_DUST, Material.INK_SACK), CRITICAL("Criticals", "§a", 7, Effect.CRIT, Material.INK_SACK), NOTE("NOTE",
			"§a", 9, Effect.NOTE, Material.INK_SACK), EXPLOSION("Explosion", "§a", 15, Effect.EXPLOSION_HUGE, Material.INK_SACK);

	private String name;
	private String colorCode;
	private int data;
	private Effect effect;
	private Material invItem;

	Effected(String name, String colorCode, int data, Effect effect, Material invItem) {
		this.name = name;
		this.colorCode = colorCode;
		this.data = data;
		this.effect = effect;
		this.invItem = invItem;
	}

	public Material getInvItem() {
		return invItem;
	}

	public Effect getEffect() {
		return effect;
	}

	/**
	 * Returns the third constructor argument, the item's data value.
	 */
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
