// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	/** {listener, method, plugin}, in registration order. */
	private final List<Object[]> handlers = new ArrayList<>();

	/** Registers the public @EventHandler methods taking one event, sorted by name, then parameter type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing((Method m) -> m.getName()).thenComparing(m -> Arrays.toString(m.getParameterTypes())));
		for (Method m : methods)
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.add(new Object[] {listener, m, plugin});
			}
	}

	/** Calls every handler taking this kind of event, in registration order; cancelled events go on too. */
	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[1];
			if (handlers.contains(h) && m.getParameterTypes()[0].isInstance(event))
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
		}
	}

	/** Stand-in: drops the listeners of a disabled plugin. */
	public void unregisterAll(Plugin plugin) {
		handlers.removeIf(h -> h[2] == plugin);
	}
}
