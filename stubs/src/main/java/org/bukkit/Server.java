// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares far fewer methods than Bukkit's Server interface.
 */
public interface Server {
	PluginManager getPluginManager();

	Messenger getMessenger();

	ScoreboardManager getScoreboardManager();

	World getWorld(String name);

	Player getPlayer(UUID id);

	Player getPlayer(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	void shutdown();
}
