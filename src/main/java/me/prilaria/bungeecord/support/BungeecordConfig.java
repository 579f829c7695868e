/*
 * Manages the bungeecord YAML config through one shared static Config. The constructor adds
 * defaults for the enabled flag and the fallback server only where they are missing, then
 * registers the BungeecordDoing listener if the flag is true. The static getters read the same
 * Config object. They therefore see what the constructor wrote, but the default values only exist
 * once a constructor has run.
 */
package me.prilaria.bungeecord.support;

import java.util.ArrayList;

import me.prilaria.masterbuilders.Config;
import me.prilaria.masterbuilders.Main;

public class BungeecordConfig {

	/**
	 * Created when the class loads, so the static getters can be called before any instance
	 * exists.
	 */
	public static Config config = new Config("bungeecord");

	/**
	 * load bungeecord config
	 */
	public BungeecordConfig() {
		config.getConfig().options().copyDefaults(true);
		config.saveConfig();
		// The header is set after the first save, so it reaches the disk only through the saves
		// that follow.
		config.getConfig().options()
				.header("If you have Bungeecord, then more active \"bungeecord.enabled\"! But do not this plugin into the bungeecords/plugins folder! If you use bungeecord, if activated, then do the plugin in each individual Spigot (/plugins folder) server! Not in the Bungeecord / Plugins folder! You can still use the plugin as usual. If you then create a game with a certain name eg \"test\", when a player enters the server, the player automatically performs the command \"mb join test\"!");
		setIfAbsent("bungeecord.enabled", false);
		setIfAbsent("bungeecord.fallback.server", "lobby");
		config.saveConfig();
		// The listener is registered only if the flag reads true at the moment this constructor
		// runs.
		if (isEnabled()) {
			Main.inst.getServer().getPluginManager().registerEvents(new BungeecordDoing(), Main.inst);
		}
	}

	/**
	 * get boolean
	 * 
	 * @param name
	 * @return boolean
	 */
	public static boolean getBoolean(String name) {
		return config.getConfig().getBoolean(name);
	}

	/**
	 * get message (not replaced options '&' or '&aText')
	 * 
	 * @param name
	 * @return message
	 */
	public static String getMessage(String name) {
		// A missing key returns "lobby", which matches the fallback default. A present key returns
		// its raw string with the '&' codes left as they are.
		if (!config.getConfig().contains(name)) {
			return "lobby";
		}
		return config.getConfig().getString(name);
	}

	private void setIfAbsent(String key, boolean value) {
		if (!config.getConfig().contains(key)) {
			config.getConfig().set(key, value);
			config.saveConfig();
		}
	}

	private void setIfAbsent(String key, ArrayList<String> value) {
		if (!config.getConfig().contains(key)) {
			config.getConfig().set(key, value);
			config.saveConfig();
		}
	}

	private void setIfAbsent(String key, String value) {
		if (!config.getConfig().contains(key)) {
			// Any section sign is stored as '&', so the file holds the form a person edits.
			config.getConfig().set(key, value.replace("§", "&"));
			config.saveConfig();
		}
	}

	public static boolean isEnabled() {
		return getBoolean("bungeecord.enabled");
	}

}
