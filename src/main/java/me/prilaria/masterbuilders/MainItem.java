/*
 * Builds ItemStacks with a display name, an optional lore and an optional enchantment. The
 * overloads differ only in which of these they accept. The getSkull variants make a SKULL_ITEM and
 * set its owner through SkullMeta. Each overload creates the stack with the data value cast to a
 * byte, edits the meta it gets back, and writes it with setItemMeta, because getItemMeta returns a
 * copy.
 */
package me.prilaria.masterbuilders;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class MainItem {

	public ItemStack getItem(Material material, String display, int data, int amount, Enchantment ench, int lvl,
			List<String> lore) {
		// data is narrowed to a byte, so only 0 to 127 keep their value; 128 becomes -128.
		ItemStack stack = new ItemStack(material, amount, (byte) data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(display);
		meta.setLore(lore);
		if (ench != null) {
			// Passing true lets lvl go above the enchantment's normal maximum level.
			meta.addEnchant(ench, lvl, true);
		}
		stack.setItemMeta(meta);
		return stack;
	}

	public ItemStack getItem(Material material, String display, int data, int amount, Enchantment ench, int lvl,
			String... lore) {
		ItemStack stack = new ItemStack(material, amount, (byte) data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(display);
		// With no lore arguments, Arrays.asList gives an empty list, so the item gets empty lore.
		meta.setLore(Arrays.asList(lore));
		if (ench != null) {
			meta.addEnchant(ench, lvl, true);
		}
		stack.setItemMeta(meta);
		return stack;
	}

	public ItemStack getSkull(String owner, String display, int data, int amount, Enchantment ench, int lvl,
			String... lore) {
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, amount, (byte) data);
		// The cast holds because the meta of a SKULL_ITEM stack is a SkullMeta.
		SkullMeta meta = (SkullMeta) stack.getItemMeta();
		meta.setDisplayName(display);
		// The owner name decides which player's skin the head shows.
		meta.setOwner(owner);
		meta.setLore(Arrays.asList(lore));
		if (ench != null) {
			meta.addEnchant(ench, lvl, true);
		}
		stack.setItemMeta(meta);
		return stack;
	}

	public ItemStack getSkull(String owner, String display, int data, int amount, String... lore) {
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, amount, (byte) data);
		SkullMeta meta = (SkullMeta) stack.getItemMeta();
		meta.setDisplayName(display);
		meta.setOwner(owner);
		meta.setLore(Arrays.asList(lore));
		stack.setItemMeta(meta);
		return stack;
	}

	public ItemStack getItem(Material material, String display, int data, int amount, String... lore) {
		ItemStack stack = new ItemStack(material, amount, (byte) data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(display);
		meta.setLore(Arrays.asList(lore));
		stack.setItemMeta(meta);
		return stack;
	}

	/**
	 * Sets only the name; the new stack keeps no lore or enchantment.
	 */
	public ItemStack getItem(Material material, String display, int data, int amount) {
		ItemStack stack = new ItemStack(material, amount, (byte) data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(display);
		stack.setItemMeta(meta);
		return stack;
	}

}
