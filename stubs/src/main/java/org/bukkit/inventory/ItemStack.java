// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy of the meta (a new one when none is set); null for AIR. */
	public ItemMeta getItemMeta() {
		if (meta != null)
			return meta.clone();
		return type == Material.AIR ? null : type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	/** Stores a copy. */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** Same type, data and meta; the amount may differ. */
	public boolean isSimilar(ItemStack other) {
		return other != null && other.type == type && other.durability == durability && String.valueOf(other.meta).equals(String.valueOf(meta));
	}

	@Override
	public ItemStack clone() {
		ItemStack c = new ItemStack(type, amount, durability);
		c.setItemMeta(meta);
		return c;
	}

	/** E.g. PAPER:0 x1 "§bVote" [lore] {ARROW_DAMAGE=1}. */
	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + (meta == null ? "" : meta.toString());
	}
}
