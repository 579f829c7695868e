// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	private final Plugin owner;
	private final Runnable task;
	private final long period;
	private long next;
	private boolean cancelled;

	/** Stand-in: runs first at tick next, then every period ticks (0: once). */
	public BukkitTask(Plugin owner, Runnable task, long next, long period) {
		this.owner = owner;
		this.task = task;
		this.next = next;
		this.period = period;
	}

	public Plugin getOwner() {
		return owner;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Stand-in: runs the task if it is due at this tick; an exception is printed. */
	public void tick(long tick) {
		if (cancelled || tick != next)
			return;
		if (period > 0)
			next += period;
		else
			cancelled = true;
		try {
			task.run();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
