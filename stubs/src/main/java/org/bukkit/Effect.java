// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

public enum Effect {
	SMOKE, HEART, COLOURED_DUST, CRIT, NOTE, EXPLOSION_HUGE
}
