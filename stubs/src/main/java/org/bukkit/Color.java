// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

public enum Color {
	RED, BLUE, WHITE
}
