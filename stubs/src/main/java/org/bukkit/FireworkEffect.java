// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

/** A firework's burst; the stand-in keeps nothing of it. */
public class FireworkEffect {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		public Builder flicker(boolean flicker) {
			return this;
		}

		public Builder withColor(Color... colors) {
			return this;
		}

		public Builder withFade(Color... colors) {
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect();
		}
	}
}
