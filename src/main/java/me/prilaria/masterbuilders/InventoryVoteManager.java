/*
 * Keeps the vote inventory's title, item material and lore template in a YAML file, writing
 * defaults only for keys that are missing. setDisplays adds the configured lore to an item,
 * turning '&' into '§' and replacing <Votes> with the given count.
 */
package me.prilaria.masterbuilders;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryVoteManager {

	public static Config config = new Config("design/inventory_votes");
	public static InventoryVoteManager inst;

	public InventoryVoteManager() {
		inst = this;
	}

	public void load() {
		setIfAbsent("title", "&aVote");
		setIfAbsent("perItem.material", "ARROW");
		ArrayList<String> l = new ArrayList<String>();
		l.add("&fVotes: &7<Votes>");
		setIfAbsent("perItem.lore", l);
	}

	public static void setDisplays(String name, ItemStack rawItem, int votes) {
		ItemMeta m = rawItem.getItemMeta();
		// The item's existing lore is kept, and the vote lines are added after it.
		List<String> l = m.getLore() != null ? m.getLore() : new ArrayList<String>();
		for (String line : getLore(name + ".lore")) {
			// Example: the default line '&fVotes: &7<Votes>' with votes 3 becomes '§fVotes: §73'.
			l.add(line.replace("&", "§").replace("<Votes>", votes + ""));
		}
		m.setLore(l);
		rawItem.setItemMeta(m);
	}

	public static List<String> getLore(String name) {
		if (config.getConfig().contains(name)) {
			return config.getConfig().getStringList(name);
		} else {
			return new ArrayList<String>();
		}
	}

	public static String getMessage(String name) {
		// Returns null when the value contains <NONE>. A missing key makes getString return null,
		// and this line then throws.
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
			config.getConfig().set(key, value.replace("§", "&"));
			config.saveConfig();
		}
	}

}
