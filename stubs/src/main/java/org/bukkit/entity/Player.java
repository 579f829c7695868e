// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final UUID id;
	private final boolean op;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private Scoreboard scoreboard;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level, food = 20;
	private double health = 20, maxHealth = 20;
	private boolean allowFlight, flying;
	private String displayName, listName;

	/** The UUID follows from the name, so a player who comes back has the same one. */
	public Player(String name, Location at, boolean op, Collection<String> permissions) {
		super(at);
		this.name = displayName = listName = name;
		// This is the offline-mode form; an online-mode server takes the account's UUID instead.
		id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.op = op;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public boolean hasPermission(String permission) {
		// Ops get every node here; Bukkit denies ops a node whose default is false.
		return op || permissions.contains(permission);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Prints "[Name] text" without colour codes, each line of the text so. */
	@Override
	public void sendMessage(String message) {
		for (String line : ChatColor.stripColor(message).split("\n", -1))
			System.out.println(("[" + name + "] " + line).trim());
	}

	public void sendTitle(String title, String subtitle) {
		System.out.println(ChatColor.stripColor("[" + name + " title] " + title + " | " + subtitle));
	}

	/** Prints the data read as UTF strings, e.g. "[Name plugin message BungeeCord] Connect lobby". */
	public void sendPluginMessage(Plugin source, String channel, byte[] data) {
		StringBuilder text = new StringBuilder();
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			while (in.available() > 0)
				text.append(text.length() > 0 ? " " : "").append(in.readUTF());
		} catch (IOException e) {
			text.append("(").append(data.length).append(" bytes)");
		}
		System.out.println("[" + name + " plugin message " + channel + "] " + text);
	}

	/**
	 * Empty here; Bukkit plays the sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		return new InventoryView();
	}

	public void closeInventory() {
		open = null;
	}

	/** Stand-in: the open inventory, null when none. */
	public Inventory getOpenInventory() {
		return open;
	}

	/**
	 * No effects are kept here, so this is always empty and removal does nothing.
	 */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>();
	}

	public void removePotionEffect(PotionEffectType type) {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// There is no range check here; Bukkit throws for health below 0 or above the maximum.
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Bukkit throws when flying is turned on without allowed flight; this stub doesn't check.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public String getPlayerListName() {
		return listName;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}
}
