// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
