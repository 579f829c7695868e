// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), STATIONARY_WATER(9), STATIONARY_LAVA(11), SAND(12), SANDSTONE(24), SIGN_POST(63),
	WALL_SIGN(68), SOUL_SAND(88), SMOOTH_BRICK(98), STAINED_GLASS_PANE(160), BARRIER(166), ARROW(262),
	WATER_BUCKET(326), LAVA_BUCKET(327), PAPER(339), SLIME_BALL(341), WATCH(347), INK_SACK(351), EMERALD(388),
	SKULL_ITEM(397), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}
}
