// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

public enum Sound {
	CHEST_OPEN, CLICK, ENDERDRAGON_GROWL, ENDERMAN_TELEPORT, ITEM_BREAK, LAVA_POP, LEVEL_UP, NOTE_BASS, WOOD_CLICK
}
