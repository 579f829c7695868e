// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

/** The meta of a firework; the stand-in keeps no effects. */
public class FireworkMeta extends ItemMeta {
	public void addEffect(FireworkEffect effect) {
	}

	@Override
	public FireworkMeta clone() {
		return (FireworkMeta) super.clone();
	}
}
