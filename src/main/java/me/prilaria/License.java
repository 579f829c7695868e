/*
 * Writes a YAML file at a fixed path under plugins/MasterBuilders and stores license text as its
 * header. The constructor loads that file, sets the header and saves at once, so each new instance
 * rewrites the file on disk.
 */
package me.prilaria;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class License {

	private File file = new File("plugins/MasterBuilders/z - license.txt");
	private FileConfiguration cfg;

	public License(String fileName) {
		this.cfg = YamlConfiguration.loadConfiguration(file);
		this.cfg.options()
				.header("License agreements: \n- You can not spend that as the author of the plugin\n- You can not see the source code without permission (to use it for your plugins)!\nThe plugin's name and rights belong solely to \"blockcrafter\"");
		// Saving here puts the header into the file on every construction, and creates the file if
		// it does not exist yet.
		saveConfig();
	}

	public File getFile() {
		return this.file;
	}

	public FileConfiguration getConfig() {
		return this.cfg;
	}

	public void saveConfig() {
		try {
			// An IOException is only printed, so the caller gets no sign that the write failed.
			this.cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
