// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR, PLAYER_LIST
}
