// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public class Messenger {
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
	}
}
