// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.event;

public interface Listener {
}
