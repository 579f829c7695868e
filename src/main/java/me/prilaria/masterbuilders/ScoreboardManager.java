/*
 * Seeds default scoreboard line lists into the "design/titles" config and reads them back. load()
 * writes three seven-line lists for the build phase, the end phase and the lobby, each only if its
 * key is absent, saving after each write. getMessage returns an empty list for an unknown key, so
 * callers can loop over the result without a null check. Unlike MessageManager, nothing here turns
 * & into §, so callers get the stored & text unchanged.
 */
package me.prilaria.masterbuilders;

import java.util.ArrayList;
import java.util.List;

public class ScoreboardManager {

	public static Config config = new Config("design/titles");
	public static ScoreboardManager inst;
	public ScoreboardManager() {
		inst = this;
	}
	
	public void load() {
		ArrayList<String> list1 = new ArrayList<>();
		// "&1", "&2" and "&3" show as empty lines but are different strings, so the three spacer
		// lines are distinct from each other.
		list1.add("&1");
		list1.add("&b&lTime");
		list1.add("&f<time>");
		list1.add("&2");
		list1.add("&b&lTheme");
		list1.add("&f<theme>");
		list1.add("&3");
		setIfAbsent("scoreboard.round.buildphase.scoreboard", list1);
	
		
		ArrayList<String> list2 = new ArrayList<>();
		list2.add("&1");
		list2.add("&b&lWinner");
		list2.add("&f<winner>");
		list2.add("&2");
		list2.add("&b&lTheme");
		list2.add("&f<theme>");
		list2.add("&3");
		setIfAbsent("scoreboard.round.endphase.scoreboard", list2);
	
	
		ArrayList<String> list3 = new ArrayList<>();
		list3.add("&1");
		list3.add("&b&lYou play");
		list3.add("&fMasterbuilders");
		list3.add("&2");
		list3.add("&b&lOn");
		list3.add("&fYourServer.ip");
		list3.add("&3");
		setIfAbsent("scoreboard.round.lobby.scoreboard", list3);
	}
	
	public static boolean getBoolean(String name) {
		return config.getConfig().getBoolean(name);
	}
	
	public static List<String> getMessage(String name) {
		// An absent key gives a new empty list rather than a shared one, so a caller can change it
		// without touching the config.
		return !config.getConfig().contains(name) ? new ArrayList<>() : config.getConfig().getStringList(name);
	}
	
	private void setIfAbsent(String key, boolean value) {
		if(!config.getConfig().contains(key)) {
			config.getConfig().set(key, value);
			config.saveConfig();
		}
	}
	private void setIfAbsent(String key, ArrayList<String> value) {
		if(!config.getConfig().contains(key)) {
			config.getConfig().set(key, value);
			config.saveConfig();
		}
	}
	
	private void setIfAbsent(String key, String value) {
		if(!config.getConfig().contains(key)) {
			config.getConfig().set(key, value.replace("§", "&"));
			config.saveConfig();
		}
	}
	
}
