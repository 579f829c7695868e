// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
