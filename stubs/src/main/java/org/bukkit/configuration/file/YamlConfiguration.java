// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or broken file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.isFile())
			return new YamlConfiguration();
		try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(r);
		} catch (IOException e) {
			System.err.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			Object o = new Yaml().load(reader);
			if (o instanceof Map)
				c.fill((Map<?, ?>) o);
		} catch (RuntimeException e) {
			System.err.println("Cannot load configuration: " + e);
		}
		return c;
	}

	@Override
	public String saveToString() {
		// This keeps the defaults in the values for good; Bukkit only writes them out.
		if (options().copyDefaults())
			copyDefaults();
		StringBuilder s = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n", -1))
				s.append("# ").append(line).append('\n');
			s.append('\n');
		}
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String body = new Yaml(o).dump(toMap());
		return s + (body.equals("{}\n") ? "" : body);
	}
}
