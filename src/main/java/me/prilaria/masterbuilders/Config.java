package me.prilaria.masterbuilders;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	/**
	 * One loaded configuration per name, so every Config of that name sees the others' changes.
	 */
	private static HashMap<String, FileConfiguration> loaded = new HashMap<String, FileConfiguration>();
	private File file;
	private FileConfiguration cfg;

	/**
	 * Stands for plugins/MasterBuilders/<name>.yml; a name such as "design/titles" lies in design/.
	 */
	public Config(String fileName) {
		this.file = new File("plugins/MasterBuilders/" + fileName + ".yml");
		if (!loaded.containsKey(fileName)) {
			loaded.put(fileName, YamlConfiguration.loadConfiguration(file));
		}
		this.cfg = loaded.get(fileName);
	}

	public FileConfiguration getConfig() {
		return this.cfg;
	}

	public void saveConfig() {
		try {
			this.cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
