// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.*;

/**
 * The stand-in server: one flat world, players made by console actions, plugins loaded from plugins/*.jar (or from
 * the class path in tests), tasks run only when time is let pass. Everything printed is also recorded.
 */
public class CraftServer implements Server {
	private static boolean teed;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final boolean fromClassPath;
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final ScoreboardManager scoreboards = new ScoreboardManager();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<BukkitTask> tasks = new ArrayList<>();
	private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
	private long tick;
	private boolean stopped;

	private CraftServer(boolean fromClassPath) {
		this.fromClassPath = fromClassPath;
	}

	/** Starts a server in the working folder with the plugins of plugins/*.jar. */
	public static CraftServer start() {
		return start(false);
	}

	/** Starts a server with the plugin whose plugin.yml is on the class path, in a fresh child-first class loader. */
	public static CraftServer startFromClassPath() {
		return start(true);
	}

	private static CraftServer start(boolean fromClassPath) {
		if (!teed) {
			teed = true;
			System.setOut(tee(System.out));
			System.setErr(tee(System.err));
		}
		CraftServer server = new CraftServer(fromClassPath);
		Bukkit.setServer(server);
		server.load();
		return server;
	}

	/** A stream that prints to the given one and records into the current server's output. */
	private static PrintStream tee(PrintStream to) {
		try {
			return new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
					write(new byte[] {(byte) b}, 0, 1);
				}

				@Override
				public void write(byte[] b, int off, int len) {
					to.write(b, off, len);
					if (Bukkit.getServer() instanceof CraftServer)
						((CraftServer) Bukkit.getServer()).out.write(b, off, len);
				}

				@Override
				public void flush() {
					to.flush();
				}
			}, true, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private void load() {
		try {
			if (fromClassPath) {
				ClassLoader context = Thread.currentThread().getContextClassLoader();
				URL yml = context != null ? context.getResource("plugin.yml") : null;
				if (yml == null)
					yml = ClassLoader.getSystemResource("plugin.yml");
				if (yml == null)
					throw new IllegalStateException("No plugin.yml on the class path");
				String root = yml.toString().substring(0, yml.toString().length() - "plugin.yml".length());
				enable(new ChildFirst(new URL(root.startsWith("jar:") ? root.substring(4, root.length() - 2) : root)));
			} else {
				// Jars go in file-name order; Bukkit orders them by depend and softdepend.
				File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
				if (jars != null) {
					Arrays.sort(jars);
					for (File jar : jars)
						enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
				}
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Reads plugin.yml, makes the main class in the plugin's own loader, gives it its data folder, enables it. */
	private void enable(URLClassLoader loader) {
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			System.err.println("No plugin.yml in " + Arrays.toString(loader.getURLs()));
			return;
		}
		try {
			URLConnection connection = yml.openConnection();
			connection.setUseCaches(false);
			PluginDescriptionFile description;
			try (InputStream in = connection.getInputStream()) {
				description = new PluginDescriptionFile(in);
			}
			System.out.println("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
			plugin.init(this, description, new File("plugins", description.getName()));
			plugins.add(plugin);
			// Bukkit calls onLoad before onEnable; this stub calls onEnable only.
			plugin.onEnable();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/** Calls onDisable, drops the plugins' listeners, tasks and commands. */
	private void disablePlugins() {
		// Plugins are disabled in load order here; Bukkit disables them in reverse.
		for (JavaPlugin plugin : new ArrayList<>(plugins)) {
			System.out.println("[" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName());
			try {
				plugin.onDisable();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			pluginManager.unregisterAll(plugin);
			for (BukkitTask task : tasks)
				if (task.getOwner() == plugin)
					task.cancel();
			plugins.remove(plugin);
			try {
				((URLClassLoader) plugin.getClass().getClassLoader()).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Stand-in: schedules a task of a plugin (used by BukkitRunnable); a delay below 1 counts as 1. */
	public BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(plugin, runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/** Lets one tick (1/20 s) pass: runs every task due now, in scheduling order. */
	public void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<>(tasks))
			task.tick(tick);
		tasks.removeIf(BukkitTask::isCancelled);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Messenger getMessenger() {
		return messenger;
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return scoreboards;
	}

	@Override
	public World getWorld(String name) {
		// There is only one world, matched with case; Bukkit looks world names up ignoring case.
		return world.getName().equals(name) ? world : null;
	}

	/** An online player, else null. */
	@Override
	public Player getPlayer(UUID id) {
		for (Player p : players.values())
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	/** An online player by name (any case), else null. */
	@Override
	public Player getPlayer(String name) {
		// This takes the exact name only; Bukkit's getPlayer also matches the start of a name.
		return players.get(name.toLowerCase());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored here; Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}

	/** Runs "label arg arg..." (split at single spaces) as the command with that name or alias. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : new ArrayList<>(plugins))
			for (String name : plugin.getDescription().getCommands().keySet()) {
				PluginCommand command = plugin.getCommand(name);
				if (name.equalsIgnoreCase(words[0]) || command.getAliases().stream().anyMatch(words[0]::equalsIgnoreCase)) {
					try {
						command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
					} catch (Throwable e) {
						e.printStackTrace();
					}
					return true;
				}
			}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Disables the plugins and stops the server. */
	@Override
	public void shutdown() {
		// The process keeps running here; Bukkit's shutdown ends the server.
		stop();
	}

	/** Disables the plugins; the server is stopped then. */
	public void stop() {
		if (!stopped) {
			disablePlugins();
			stopped = true;
		}
	}

	public boolean isStopped() {
		return stopped;
	}

	/** Everything printed since the start. */
	public String output() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Does one console action and returns everything printed meanwhile. */
	public String run(String line) {
		int mark = out.size();
		try {
			act(line.trim());
		} catch (RuntimeException e) {
			System.out.println("? cannot do \"" + line.trim() + "\": " + e);
		}
		byte[] all = out.toByteArray();
		return new String(all, mark, all.length - mark, StandardCharsets.UTF_8);
	}

	private void act(String line) {
		if (line.isEmpty() || line.startsWith("#"))
			return;
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
			return;
		}
		String[] w = line.split(" +");
		switch (w[0]) {
			case "join":
				join(w);
				return;
			case "look":
				look(player(w[1]));
				return;
			case "block":
				Block b = block(w, 1);
				System.out.println("block " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b
						+ (b.getState() instanceof Sign ? lines(((Sign) b.getState()).getLines()) : ""));
				return;
			case "wait":
				for (long n = Math.round(Double.parseDouble(w[1]) * 20); n > 0 && !stopped; n--)
					tick();
				return;
			case "reload":
				disablePlugins();
				load();
				return;
			case "stop":
				stop();
				return;
			default:
				Player p = player(w[0]);
				if (w.length > 1 && w[1].startsWith("/"))
					p.performCommand(line.substring(line.indexOf('/') + 1));
				else
					act(p, w, line);
		}
	}

	private void join(String[] w) {
		if (players.containsKey(w[1].toLowerCase())) {
			System.out.println("? " + w[1] + " is online already");
			return;
		}
		Player p = new Player(w[1], new Location(world, 0.5, 64, 0.5), w.length > 2 && w[2].equals("op"), Arrays.asList(w).subList(2, w.length));
		players.put(w[1].toLowerCase(), p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
	}

	/** The actions of a player; each fires its event and, unless cancelled, happens. */
	private void act(Player p, String[] w, String line) {
		switch (w.length > 1 ? w[1] : "") {
			case "tp":
				Location from = p.getLocation();
				PlayerMoveEvent move = new PlayerMoveEvent(p, from, new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
						Double.parseDouble(w[4]), from.getYaw(), from.getPitch()));
				if (fire(move))
					p.teleport(move.getTo());
				return;
			case "hold":
				int slot = Integer.parseInt(w[2]);
				if (slot < 0 || slot > 8)
					throw new IllegalArgumentException("slot must be 0-8");
				p.getInventory().setHeldItemSlot(slot);
				return;
			case "use":
				fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInHand(), null));
				return;
			case "rightclick":
				fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInHand(), block(w, 2)));
				return;
			case "click":
				Inventory inventory = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
				int clicked = w[2].equals("outside") ? InventoryClickEvent.OUTSIDE : Integer.parseInt(w[2]);
				if (clicked != InventoryClickEvent.OUTSIDE && (clicked < 0 || clicked >= inventory.getSize()))
					throw new IllegalArgumentException("no slot " + clicked);
				fire(new InventoryClickEvent(p, inventory, clicked));
				return;
			case "place":
				Material type = Material.valueOf(w[5].toUpperCase());
				Block placed = block(w, 2);
				if (fire(new BlockPlaceEvent(placed, p)))
					placed.setType(type);
				return;
			case "break":
				Block broken = block(w, 2);
				if (fire(new BlockBreakEvent(broken, p)))
					broken.setType(Material.AIR);
				return;
			case "sign":
				Block block = block(w, 2);
				String[] parts = line.split(" ", 6), lines = new String[4];
				String[] given = parts.length > 5 ? parts[5].split("\\|", -1) : new String[0];
				for (int i = 0; i < 4; i++)
					lines[i] = i < given.length ? given[i] : "";
				if (!(block.getState() instanceof Sign))
					block.setType(Material.SIGN_POST);
				SignChangeEvent change = new SignChangeEvent(block, p, lines);
				if (fire(change)) {
					Sign sign = (Sign) block.getState();
					for (int i = 0; i < 4; i++)
						sign.setLine(i, change.getLine(i));
					sign.update();
				}
				return;
			case "drop":
				if (fire(new PlayerDropItemEvent(p)))
					p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
				return;
			case "damage":
				if (fire(new EntityDamageEvent(p)))
					p.setHealth(Math.max(0, p.getHealth() - 1));
				return;
			case "hunger":
				FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
				if (fire(food))
					p.setFoodLevel(food.getFoodLevel());
				return;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(p));
				p.closeInventory();
				players.remove(p.getName().toLowerCase());
				return;
			default:
				System.out.println("? unknown action: " + line);
		}
	}

	/** Calls the event; prints "(cancelled)" and returns false when a listener cancelled it. */
	private boolean fire(Event event) {
		pluginManager.callEvent(event);
		boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
		if (cancelled)
			System.out.println("(cancelled)");
		return !cancelled;
	}

	private Player player(String name) {
		Player p = getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException("no action or online player " + name);
		return p;
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static String lines(String[] lines) {
		StringBuilder s = new StringBuilder(" lines");
		for (String line : lines)
			s.append(" \"").append(ChatColor.stripColor(line)).append('"');
		return s.toString();
	}

	/** Prints a player's place, state, items, open inventory and sidebar. */
	private void look(Player p) {
		Location l = p.getLocation();
		System.out.println(p.getName() + " at " + l.getWorld().getName() + " " + l + ", " + p.getGameMode() + ", level " + p.getLevel()
				+ ", food " + p.getFoodLevel() + ", health " + p.getHealth() + "/" + p.getMaxHealth() + ", flight "
				+ (p.isFlying() ? "flying" : p.getAllowFlight() ? "allowed" : "off"));
		slots("  slot ", p.getInventory().getContents());
		slots("  armour ", p.getInventory().getArmorContents());
		System.out.println("  held slot " + p.getInventory().getHeldItemSlot());
		Inventory open = p.getOpenInventory();
		if (open != null) {
			System.out.println("  open inventory \"" + ChatColor.stripColor(open.getName()) + "\" (" + open.getSize() + " slots)");
			slots("    slot ", open.getContents());
		}
		Scoreboard board = p.getScoreboard();
		Objective sidebar = board == null ? null : board.getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			System.out.println("  sidebar \"" + ChatColor.stripColor(sidebar.getDisplayName()) + "\"");
			List<String> entries = new ArrayList<>(board.getEntries());
			entries.sort(Comparator.comparingInt(e -> -sidebar.getScore(e).getScore()));
			for (String e : entries)
				System.out.println("    " + sidebar.getScore(e).getScore() + " " + ChatColor.stripColor(e));
		}
	}

	private static void slots(String prefix, ItemStack[] items) {
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				System.out.println(ChatColor.stripColor(prefix + i + ": " + items[i]));
	}

	/** The console: one action a line from standard input, each echoed as "> line"; the end of input stops the server. */
	public static void main(String[] args) throws IOException {
		CraftServer server = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; !server.isStopped() && (line = in.readLine()) != null;) {
			if (line.trim().isEmpty() || line.trim().startsWith("#"))
				continue;
			System.out.println("> " + line);
			server.run(line);
		}
		server.stop();
	}

	/** Loads classes from its own folder or jar first, except the JDK's, the server API's and YAML's. */
	private static class ChildFirst extends URLClassLoader {
		ChildFirst(URL root) {
			super(new URL[] {root}, CraftServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null && !name.matches("(java|javax|sun|jdk|org\\.bukkit|org\\.yaml)\\..*"))
					try {
						c = findClass(name);
					} catch (ClassNotFoundException e) {
						// not the plugin's: the parent has it
					}
				if (c == null)
					c = super.loadClass(name, false);
				if (resolve)
					resolveClass(c);
				return c;
			}
		}
	}
}
