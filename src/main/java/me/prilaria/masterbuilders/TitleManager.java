/*
 * Seeds title settings into the "design/titles" config, the same name ScoreboardManager uses.
 * load() writes four on/off flags and the winner title and subtitle, each only if absent.
 * getBoolean reads the flags. getMessage turns & into § and returns null for texts containing
 * <NONE>.
 */
package me.prilaria.masterbuilders;

public class TitleManager {

	public static Config config = new Config("design/titles");
	public static TitleManager inst;
	public TitleManager() {
		inst = this;
	}
	
	public void load() {
		setIfAbsent("titles.round.lobby.end", true);
		setIfAbsent("titles.round.buildphase.end", true);
		setIfAbsent("titles.round.buildphase.animation", true);
		setIfAbsent("titles.round.buildphase.winner.title", "&b&l<player>");
		setIfAbsent("titles.round.buildphase.winner.subtitle", "&fis the winner!");
		setIfAbsent("titles.round.endphase.stop", true);
	}
	
	public static boolean getBoolean(String name) {
		return config.getConfig().getBoolean(name);
	}
	
	public static String getMessage(String name) {
		// "&b&l<player>" becomes "§b§l<player>". The <player> placeholder is left for the caller
		// to fill in.
		return !config.getConfig().getString(name).contains("<NONE>") ? config.getConfig().getString(name).replace("&", "§") : null;
	}
	
	private void setIfAbsent(String key, boolean value) {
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
