// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, version, main;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		Map<?, ?> yml = new Yaml().load(in);
		// A missing key gives the text "null" here; Bukkit throws InvalidDescriptionException when
		// name, version or main is missing.
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		if (yml.get("commands") instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) yml.get("commands")).entrySet())
				commands.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
