/*
 * Holds one static helper that asks a world for a chunk chosen from plot corner coordinates; the
 * class implements Listener but declares no handlers.
 */
package me.prilaria.masterbuilders.extras.weather;

import me.prilaria.masterbuilders.games.Game;

import org.bukkit.World;
import org.bukkit.event.Listener;

public class WeatherChange implements Listener {
	public static void doAtPlot(int pos1x, int pos1z, int pos2x, int pos2z, Game game, World world) {
		world.getChunkAt(Math.max(pos1x, pos1z), Math.max(pos1x, pos2x));
	}

}
