// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
