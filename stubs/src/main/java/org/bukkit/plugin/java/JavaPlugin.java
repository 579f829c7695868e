// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Stand-in: called by the server before onEnable; makes the commands of plugin.yml. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			// Only aliases are read from a command entry; Bukkit's parser also reads description,
			// usage and permission.
			Object a = e.getValue().get("aliases");
			List<String> aliases = new ArrayList<>();
			if (a instanceof List)
				for (Object o : (List<?>) a)
					aliases.add(String.valueOf(o));
			else if (a != null)
				aliases.add(String.valueOf(a));
			commands.put(e.getKey().toLowerCase(), new PluginCommand(e.getKey(), aliases));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** A command of this plugin's plugin.yml, null when there is none. */
	public PluginCommand getCommand(String name) {
		// Only names from plugin.yml match here; Bukkit looks the name up in the server's command
		// map, where aliases also match.
		return commands.get(name.toLowerCase());
	}

	/** plugins/NAME/config.yml, loaded on first use, with the config.yml of the plugin's jar as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			ClassLoader loader = getClass().getClassLoader();
			URL defaults = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource("config.yml") : loader.getResource("config.yml");
			if (defaults != null)
				try {
					URLConnection connection = defaults.openConnection();
					connection.setUseCaches(false);
					try (Reader r = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
						config.setDefaults(YamlConfiguration.loadConfiguration(r));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// Bukkit logs this failure through the plugin's logger rather than printing the trace.
			e.printStackTrace();
		}
	}
}
