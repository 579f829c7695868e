// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	/** Runs once after delay ticks (at least 1). */
	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		return schedule(plugin, delay, 0);
	}

	/** Runs after delay ticks (at least 1), then every period ticks (at least 1). */
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return schedule(plugin, delay, Math.max(1, period));
	}

	public synchronized void cancel() {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}

	private BukkitTask schedule(Plugin plugin, long delay, long period) {
		if (task != null)
			throw new IllegalStateException("Already scheduled");
		return task = ((CraftServer) Bukkit.getServer()).schedule(plugin, this, delay, period);
	}
}
