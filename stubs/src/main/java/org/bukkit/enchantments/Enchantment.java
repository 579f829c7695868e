// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE
}
