/*
 * Plugin entry point. onEnable sets the command executor and creates the GameManager. It then
 * loads the message and design configs, collects and registers listeners, and loads each game from
 * the games section of GameManager's config. After that it writes the license file, sets up
 * BungeeCord support and adds any missing allow flags. Per-player and per-game state lives in
 * public static maps and lists keyed by UUID or game name, which other classes read and change
 * directly. On disable, each name in GameManager.games is rebuilt as a Game and reset.
 */
package me.prilaria.masterbuilders;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.prilaria.License;
import me.prilaria.bungeecord.support.BungeecordConfig;
import me.prilaria.masterbuilders.commands.MainCommand;
import me.prilaria.masterbuilders.events.LobbyEvents;
import me.prilaria.masterbuilders.games.Game;
import me.prilaria.masterbuilders.games.GameManager;
import me.prilaria.masterbuilders.games.GameState;
import me.prilaria.masterbuilders.items.ItemListener;
import me.prilaria.masterbuilders.items.UndergroundChange;
import me.prilaria.masterbuilders.items.effects.EffectItemExecute;
import me.prilaria.masterbuilders.lobbySpecial.VoteItem;
import me.prilaria.masterbuilders.sign.SignUpdate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Filled by loadEvents and registered by saveAll, so loadEvents must run before saveAll.
	 */
	private ArrayList<Listener> events = new ArrayList<Listener>();
	public MessageManager messages;
	public GameManager manager;
	/**
	 * Points received by each player, keyed by the player who was voted for.
	 */
	public static HashMap<UUID, Integer> votes = new HashMap<UUID, Integer>();
	/**
	 * The last response type each voter gave, keyed by the voter.
	 */
	public static HashMap<UUID, ResponseType> lastVote = new HashMap<UUID, ResponseType>();
	/**
	 * Plot number for each player; getPlotID returns 0 for a player without an entry.
	 */
	public static HashMap<UUID, Integer> plotId = new HashMap<UUID, Integer>();

	public static String modPermission = "advmasterbuilders.role.mod";
	public static String adminPermission = "advmasterbuilders.role.admin";
	public static ArrayList<ItemListener> items = new ArrayList<ItemListener>();
	/**
	 * give back all players
	 */
	public static HashMap<String, List<UUID>> players = new HashMap<String, List<UUID>>();
	/**
	 * give back all games in quickstart
	 */
	public static ArrayList<String> quickstart = new ArrayList<String>();
	public static ArrayList<String> countdown = new ArrayList<String>();
	public static ArrayList<String> cancelMove = new ArrayList<String>();
	public static ArrayList<String> buildphase = new ArrayList<String>();
	public static HashMap<String, UUID> playerNow = new HashMap<String, UUID>();
	public static HashMap<String, GameState> state = new HashMap<String, GameState>();
	public static HashMap<String, ArrayList<ResetLocation>> blockResetBlock = new HashMap<String, ArrayList<ResetLocation>>();
	/**
	 * give back all blocks which are reseted on the game
	 */
	public static HashMap<String, ArrayList<Location>> blockReset = new HashMap<String, ArrayList<Location>>();
	/**
	 * give back the build themes
	 */
	public static List<String> buildThemes = new ArrayList<String>();
	/**
	 * give back the instance of the mainclass
	 */
	public static Main inst;

	/**
	 * Set near the start of onEnable and read by loadGames to report how long loading took.
	 */
	public long startLoading = 0;

	/**
	 * Creates the game's list the first time it is needed, so callers do not have to check for it.
	 */
	public static void addPlayer(String to, Player player) {
		if (!players.containsKey(to)) {
			players.put(to, new ArrayList<UUID>());
		}
		players.get(to).add(player.getUniqueId());
	}

	/**
	 * A player nobody has voted for has 0 points.
	 */
	public static int getPoints(Player player) {
		if (votes.containsKey(player.getUniqueId())) {
			return votes.get(player.getUniqueId());
		} else {
			return 0;
		}
	}

	/**
	 * give back the server version
	 * 
	 * @return server version
	 */
	public static String getServerVersion() {
		// Takes the fourth dot-separated part of the server class's package name. For a package
		// such as org.bukkit.craftbukkit.v1_8_R3, that part is v1_8_R3.
		return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
	}

	/**
	 * play a sound for a player automatically by the server version
	 * 
	 * @param player
	 * @param sound18
	 *            (simply the name but upper case)
	 * @param sound19
	 *            (simply the name but upper case)
	 * @param volume
	 * @param pitch
	 */
	public static void playSound(Player player, String sound18, String sound19, float volume, float pitch) {
		// 1.9 to 1.12 servers use the sound19 name; every other version uses sound18.
		// Sound.valueOf throws IllegalArgumentException for a name the running version lacks.
		if (getServerVersion().toLowerCase().contains("v1_9") || getServerVersion().toLowerCase().contains("v1_10")
				|| getServerVersion().toLowerCase().contains("v1_11") || getServerVersion().toLowerCase().contains("v1_12")) {
			player.playSound(player.getLocation(), Sound.valueOf(sound19.toUpperCase()), volume, pitch);
		} else {
			player.playSound(player.getLocation(), Sound.valueOf(sound18.toUpperCase()), volume, pitch);
		}
	}

	/**
	 * Adds the response's points to forPlayer's total, which starts at 0, and records the response
	 * as the voter's last vote. Votes add up: responses worth 3 and then 5 points give a total of
	 * 8. Nothing here takes back an earlier vote.
	 */
	public static void vote(Player player, ResponseType type, Player forPlayer) {
		lastVote.put(player.getUniqueId(), type);
		if (!votes.containsKey(forPlayer.getUniqueId())) {
			votes.put(forPlayer.getUniqueId(), 0);
		}
		int current = votes.get(forPlayer.getUniqueId());
		current += type.points;
		votes.put(forPlayer.getUniqueId(), current);
	}

	public static Integer getPlotID(Player player) {
		if (plotId.containsKey(player.getUniqueId())) {
			return plotId.get(player.getUniqueId());
		} else {
			return 0;
		}
	}

	@Override
	public void onDisable() {
		super.onDisable();
		for (String gameName : GameManager.games) {
			Game game = new Game(gameName);
			game.reset();
		}
	}

	@Override
	public void onEnable() {
		super.onEnable();
		// inst must be set before any manager is built, because classes such as BungeecordConfig
		// reach the plugin through Main.inst.
		Main.inst = this;
		getCommand("masterbuilders").setExecutor(new MainCommand());
		// copyDefaults makes values from the bundled config.yml appear in the saved file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// The timer starts here, so the reported load time covers the manager, messages, events
		// and games.
		startLoading = System.currentTimeMillis();
		manager = new GameManager();
		// Messages load first. loadEvents then fills the listener list that saveAll registers, so
		// these calls must stay in this order.
		loadMessages();
		loadEvents();
		loadGames();
		saveAll();
		// Read after saveConfig, so the themes include any defaults copied from the bundled
		// config.
		buildThemes = getConfig().getStringList("buildThemes");
		new License("confirm");
		// Any exception from BungeeCord setup is swallowed, so a failure there does not stop the
		// rest of onEnable.
		try {
			loadBungeecord();
		} catch (Exception e) {
		}
		// These flags are added only when missing, so values an admin has set survive a restart.
		if (!getConfig().contains("allow_vote_for_theme")) {
			getConfig().set("allow_vote_for_theme", true);
			saveConfig();
		}
		if (!getConfig().contains("allow.weatherchange")) {
			getConfig().set("allow.weatherchange", true);
			saveConfig();
		}
		if (!getConfig().contains("allow.timechange")) {
			getConfig().set("allow.timechange", true);
			saveConfig();
		}
	}

	private void loadBungeecord() {
		new BungeecordConfig();
	}

	private void loadGames() {
		try {
			// If the games section is missing, cs is null and getKeys throws. The outer catch then
			// reports that no games exist.
			ConfigurationSection cs = GameManager.config.getConfig().getConfigurationSection("games");
			for (String gameName : cs.getKeys(false)) {
				System.out.println("[INFO:] [AdvancedMasterbuilders] start to load the game '" + gameName + "' ...");
				// Each game has its own try, so a game that fails is logged and the other games
				// still load.
				try {
					Game game = new Game(gameName);
					GameManager.loadGame(game);
					System.out.println("[INFO:] [AdvancedMasterbuilders] sucsessfully loaded the game '" + gameName
							+ "'!");
					SignUpdate.load(game.getName());
				} catch (Exception e) {
					System.err.println(
							"[ERROR:] [AdvancedMasterbuilders] failed to load the game '" + gameName + "'");
				}
			}
			GameManager.config.saveConfig();
			long time = System.currentTimeMillis() - startLoading;
			// The pattern #000.0 pads to at least three integer digits, so 42 ms prints as
			// "042.0".
			System.out.println("[AdvancedMasterbuilders] finished the game loading in "
					+ new DecimalFormat("#000.0").format(time) + " ms!");
		} catch (Exception e) {
			System.err.println("[AdvancedMasterbuilders] could'nt load games! No games exist!");
		}
	}

	private void saveAll() {
		// UndergroundChange goes into the static items list, which is kept apart from the Bukkit
		// listeners registered below.
		items.add(new UndergroundChange());
		for (Listener listener : events) {
			getServer().getPluginManager().registerEvents(listener, this);
		}
		saveMessages();
		saveConfig();
	}

	private void loadEvents() {
		events.add(new LobbyEvents());
		events.add(new EffectItemExecute());
		events.add(new SignUpdate());
		events.add(new VoteItem());
	}

	private void saveMessages() {
		MessageManager.config.saveConfig();
		TitleManager.config.saveConfig();
	}

	/**
	 * Each design manager's load writes its missing defaults. The two inventory managers keep
	 * themselves in their static inst fields, and MessageManager is kept in the messages field.
	 */
	private void loadMessages() {
		new InventoryVoteManager().load();
		new InventoryEffectManager().load();
		new ScoreboardManager().load();
		new TitleManager().load();
		new SignManager().load();
		this.messages = new MessageManager();
		this.messages.load();
	}

}
