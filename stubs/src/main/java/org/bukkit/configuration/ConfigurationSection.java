// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();
	private ConfigurationSection defaults;

	/** The value at a dotted path, else the default there, else null. */
	public Object get(String path) {
		int dot = path.indexOf('.');
		Object o = map.get(dot < 0 ? path : path.substring(0, dot));
		if (dot >= 0)
			o = o instanceof ConfigurationSection ? ((ConfigurationSection) o).get(path.substring(dot + 1)) : null;
		return o == null && defaults != null ? defaults.get(path) : o;
	}

	/** Sets a value, making the sections on the way; null removes it. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				map.remove(path);
			else
				map.put(path, value);
			return;
		}
		Object o = map.get(path.substring(0, dot));
		if (!(o instanceof ConfigurationSection)) {
			if (value == null)
				return;
			map.put(path.substring(0, dot), o = new ConfigurationSection());
		}
		((ConfigurationSection) o).set(path.substring(dot + 1), value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list of the values as text; empty when there is no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List)
			for (Object e : (List<?>) o)
				if (e != null)
					list.add(String.valueOf(e));
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection)
				for (String k : ((ConfigurationSection) e.getValue()).getKeys(true))
					keys.add(e.getKey() + "." + k);
		}
		return keys;
	}

	public void addDefault(String path, Object value) {
		if (defaults == null)
			defaults = new ConfigurationSection();
		defaults.set(path, value);
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	/** Copies every default that has no value yet into the values. */
	protected void copyDefaults() {
		if (defaults != null)
			merge(this, defaults);
	}

	private static void merge(ConfigurationSection to, ConfigurationSection from) {
		for (Map.Entry<String, Object> e : from.map.entrySet()) {
			Object o = to.map.get(e.getKey());
			if (e.getValue() instanceof ConfigurationSection) {
				if (o == null)
					to.map.put(e.getKey(), o = new ConfigurationSection());
				if (o instanceof ConfigurationSection)
					merge((ConfigurationSection) o, (ConfigurationSection) e.getValue());
			} else if (o == null)
				to.map.put(e.getKey(), e.getValue());
		}
	}

	/** Fills in loaded YAML: every key becomes text, every map a section. */
	protected void fill(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Map) {
				ConfigurationSection s = new ConfigurationSection();
				s.fill((Map<?, ?>) v);
				v = s;
			}
			map.put(String.valueOf(e.getKey()), v);
		}
	}

	/** The values as plain nested maps, for writing YAML. */
	protected Map<String, Object> toMap() {
		Map<String, Object> m = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet())
			m.put(e.getKey(), e.getValue() instanceof ConfigurationSection ? ((ConfigurationSection) e.getValue()).toMap() : e.getValue());
		return m;
	}
}
