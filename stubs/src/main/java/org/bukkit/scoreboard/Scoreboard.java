// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
	private final Map<String, Objective> objectives = new LinkedHashMap<>();

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives.values())
			if (o.getDisplaySlot() == slot)
				return o;
		return null;
	}

	/**
	 * Criteria is ignored and names over 16 characters are accepted; CraftBukkit throws
	 * IllegalArgumentException for both.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name))
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Objective o = new Objective(name);
		objectives.put(name, o);
		return o;
	}

	/** Every entry that has a score in an objective. */
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		for (Objective o : objectives.values())
			entries.addAll(o.scores.keySet());
		return entries;
	}
}
