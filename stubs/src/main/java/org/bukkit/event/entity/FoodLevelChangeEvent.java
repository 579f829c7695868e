// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	private final HumanEntity entity;
	private int level;

	public FoodLevelChangeEvent(HumanEntity entity, int level) {
		this.entity = entity;
		this.level = level;
	}

	public HumanEntity getEntity() {
		return entity;
	}

	public int getFoodLevel() {
		return level;
	}

	/**
	 * Any value is stored here; Bukkit clamps the level to 0 through 20.
	 */
	public void setFoodLevel(int level) {
		this.level = level;
	}
}
