// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** A new list the caller may change, or null when there is no lore. */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta c = (ItemMeta) super.clone();
			c.setLore(lore);
			c.enchants = getEnchants();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** E.g. ' "name" [lore line, lore line] {ARROW_DAMAGE=1}', leaving out what is not set. */
	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null || lore.isEmpty() ? "" : " " + lore)
				+ (enchants.isEmpty() ? "" : " " + enchants);
	}
}
