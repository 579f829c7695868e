/*
 * Holds the display texts for the effects inventory in a YAML file. load writes each default
 * title, name and lore only if it is missing, with '&' colour codes kept in the file. setDisplays
 * reads the name and lore under a given prefix, turns '&' into '§' and applies them to an item's
 * meta. getMessage returns null for a value that contains <NONE>, and setDisplays then keeps the
 * item's current name.
 */
package me.prilaria.masterbuilders;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryEffectManager {

	public static Config config = new Config("design/inventory_effects");
	public static InventoryEffectManager inst;

	public InventoryEffectManager() {
		// Each new instance replaces the one stored in the static inst field.
		inst = this;
	}

	/**
	 * Only missing keys are written, so values already edited in the file are kept across
	 * restarts.
	 */
	public void load() {
		setIfAbsent("title", "&aEffects");
		setIfAbsent("change.underground.name", "&aUnderground change");
		ArrayList<String> lore1 = new ArrayList<String>();
		lore1.add("&7discribes the underground");
		setIfAbsent("change.underground.lore", lore1);
		setIfAbsent("change.effects.name", "&aParticles / Effects");
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add("&7You can add effects in your world!");
		lore2.add("&7Limit: 20 Particles!");
		setIfAbsent("change.effects.lore", lore2);
		setIfAbsent("change.weather.name", "&aWeather");
		ArrayList<String> lore3 = new ArrayList<String>();
		lore3.add("&7You can change the weather");
		lore3.add("&7You can change the time");
		setIfAbsent("change.weather.lore", lore3);
		setIfAbsent("inventory.effects.item_clear_all_effects", "&aClear all effects");
		setIfAbsent("inventory.underground.title", "&aChange underground");
		setIfAbsent("inventory.effects.title", "&aAdd effects");
		setIfAbsent("inventory.weather.title", "&aWeather / Time change");
	}

	public static void setDisplays(String name, ItemStack rawItem) {
		ItemMeta m = rawItem.getItemMeta();
		// Configured lines are added after any lore the item already has. Calling this twice on
		// the same item adds the lines twice.
		List<String> l = m.getLore() != null ? m.getLore() : new ArrayList<String>();
		for (String line : getLore(name + ".lore")) {
			l.add(line.replace("&", "§"));
		}
		m.setLore(l);
		// A configured name that contains <NONE> leaves the item's display name unchanged.
		if (getMessage(name + ".name") != null) {
			m.setDisplayName(getMessage(name + ".name"));
		}
		rawItem.setItemMeta(m);
	}

	public static List<String> getLore(String name) {
		// A missing key gives an empty list, so the item keeps only the lore it already had.
		if (config.getConfig().contains(name)) {
			return config.getConfig().getStringList(name);
		} else {
			return new ArrayList<String>();
		}
	}

	public static String getMessage(String name) {
		// The key must exist: getString returns null for a missing key, and calling contains on
		// that null throws.
		if (!config.getConfig().getString(name).contains("<NONE>")) {
			return config.getConfig().getString(name).replace("&", "§");
		}
		return null;
	}

	private void setIfAbsent(String key, ArrayList<String> value) {
		if (!config.getConfig().contains(key)) {
			config.getConfig().set(key, value);
			config.saveConfig();
		}
	}

	private void setIfAbsent(String key, String value) {
		if (!config.getConfig().contains(key)) {
			// '§' is turned back into '&' so stored values stay editable, and getMessage converts
			// them again when reading.
			config.getConfig().set(key, value.replace("§", "&"));
			config.saveConfig();
		}
	}

}
