// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;
	private String header;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** With true, saving writes the defaults too. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String header() {
		return header;
	}

	/** Written as "# " lines at the top of the file. */
	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
