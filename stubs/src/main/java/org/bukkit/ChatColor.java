// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

public enum ChatColor {
	;

	/** Removes every § and the character after it. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("§.?", "");
	}
}
