/*
 * Keeps sign and item display text in the "design/sign" config. load writes default sign lines
 * only for missing keys, and the static helpers read lore lists and messages, turning '&' colour
 * codes into '§'.
 */
package me.prilaria.masterbuilders;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignManager {
	
	public static Config config = new Config("design/sign");
	public static SignManager inst;
	
	public SignManager() {
		inst = this;
	}
	
	public void load() {
		setIfAbsent("line1", "&b[MB]");
		setIfAbsent("line2", "<State>");
		setIfAbsent("line3", "<Name>");
		setIfAbsent("line4", "<Players> / <Spawns>");
	}
	
	/**
	 * Appends the list under name + ".lore" to any lore the item already has, putting the vote
	 * count in place of <Votes>; a missing list adds nothing.
	 */
	public static void setDisplays(String name, ItemStack rawItem, int votes) {
		ItemMeta meta = rawItem.getItemMeta();
		List<String> lore;
		if(meta.getLore() != null) {
			lore = meta.getLore();
		}else {
			lore = new ArrayList<String>();
		}
		for(String line : getLore(name + ".lore")) {
			lore.add(line.replace("&", "§").replace("<Votes>", votes+""));
		}
		meta.setLore(lore);
		rawItem.setItemMeta(meta);
	}
	
	public static List<String> getLore(String name) {
		if(config.getConfig().contains(name)) {
			return config.getConfig().getStringList(name);
		}else {
			return new ArrayList<String>();
		}
	}
	
	/**
	 * A value containing <NONE> yields null.
	 */
	public static String getMessage(String name) {
		return !config.getConfig().getString(name).contains("<NONE>") ? config.getConfig().getString(name).replace("&", "§") : null;
	}
	
	private void setIfAbsent(String key, ArrayList<String> value) {
		if(!config.getConfig().contains(key)) {
			config.getConfig().set(key, value);
			config.saveConfig();
		}
	}
	
	private void setIfAbsent(String key, String value) {
		if(!config.getConfig().contains(key)) {
			// Stores '§' as '&' so the file keeps the form that the readers convert back.
			config.getConfig().set(key, value.replace("§", "&"));
			config.saveConfig();
		}
	}
	
}
