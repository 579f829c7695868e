/*
 * Seeds default chat texts into the "messages" config and renders them for sending. load() writes
 * each default only when its key is missing, so texts already edited in the file are kept, and
 * each write is saved at once. getMessage() reads a stored text, puts the "prefix" entry in place
 * of <prefix>, turns [nextLine] into a line break and & codes into § formatting codes. Stored
 * texts stay in & form because setIfAbsent turns § back into & before writing. A text containing
 * <NONE> makes getMessage return null.
 */
package me.prilaria.masterbuilders;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {

	/**
	 * Static so the static getMessage can read texts without an instance; inst is assigned by the
	 * constructor.
	 */
	public static Config config = new Config("messages");
	public static MessageManager inst;
	public MessageManager() {
		inst = this;
	}
	
	/**
	 * Only missing keys are written, so running load again never overwrites a text that is already
	 * in the file.
	 */
	public void load() {
		// All messages
		setIfAbsent("prefix", "&b&l[MB] &f");
		setIfAbsent("items.lobby.leave", "&cLeave &7(Rightclick)");
		setIfAbsent("items.lobby.start", "&bQuick Start &7(Rightclick)");
		setIfAbsent("items.lobby.vote", "&bVote for a theme &7(Rightclick)");
		setIfAbsent("items.buildphase.effects", "&bEffects / Underground change &7(Rightclick)");
		setIfAbsent("joined", "<prefix>&7<player> &fjoined the game!");
		setIfAbsent("you_earned_coins_at_votephase", "<prefix>&fyou earned &7<points> &fpoints!");
		setIfAbsent("leaved", "<prefix>&7<player> &fleft the game!");
		setIfAbsent("cannot_build", "<prefix>&fYou &ccant &fbuilt here!");
		setIfAbsent("already_voted", "<prefix>&fYou already voted for this theme!");
		setIfAbsent("voted_for", "<prefix>&fYou voted for &7<Theme>&f!");
		setIfAbsent("game_full", "<prefix>&fThe game is full!");
		// Written with §7, but setIfAbsent stores it as &7, and getMessage turns it back into §7
		// when sending.
		setIfAbsent("game_closed", "<prefix>&fThe game is §7closed!");
		setIfAbsent("states.vote_cannot_vote_own", "<prefix>&fYou cannot vote for your own plot!");
		setIfAbsent("game_ingame", "<prefix>&fThe game is §7ingame!");
		setIfAbsent("too_much_effects", "<prefix>&fToo much effects! Maximum: 20");
		setIfAbsent("states.lobby_started", "<prefix>&fMap: &7<name>[nextLine]<prefix>&fTheme: &7Unknown");
		setIfAbsent("states.ingame_ends", "<prefix>&fThe round ends in &7</sec> &f<Unit>!");
		setIfAbsent("states.lobby_start", "<prefix>&fThe round starts in &7<sec> &fsecounds!");
		setIfAbsent("states.lobby_notenough", "<prefix>&fNot enough players in the round!");
		setIfAbsent("states.buildphase_broadcast", "<prefix>&fThe Buildphase will end in &7<sec> &f<timeUnit>");
		setIfAbsent("build_something", "<prefix>[nextLine]" + "<prefix>[nextLine]" + "<prefix>&fBuild Theme: &7<theme>[nextLine]<prefix>[nextLine]<prefix>[nextLine]");
		setIfAbsent("states.win_roundstop", "<prefix>&fThe round stop in &7<sec>&f secounds!");
		setIfAbsent("players_game_was_stopped", "<prefix>&fThe game was stopped from an admin!");
		// The win message is a list of lines rather than one string, so it is seeded here instead
		// of through setIfAbsent.
		if(!config.getConfig().contains("states.win_message")) {
			List<String> lines = new ArrayList<>();
			lines.add("<prefix> &fThe winner is &7<top1>");
			lines.add("<prefix> &fTop2: &7<top2>");
			lines.add("<prefix> &fTop3: &7<top3>");
			config.getConfig().set("states.win_message", lines);
			config.saveConfig();
		}
		
	}
	
	public static String getMessage(String name) {
		// The prefix is inserted before & is converted, so its own codes are converted too:
		// "<prefix>&fThe game is full!" with prefix "&b&l[MB] &f" becomes "§b§l[MB] §f§fThe game
		// is full!". The <NONE> check runs on the raw stored text.
		return config.getConfig().getString(name).contains("<NONE>") ? null : config.getConfig().getString(name).replace("<prefix>", config.getConfig().getString("prefix")).replace("[nextLine]", "\n").replace("&", "§");
	}
	
	
	
	/**
	 * Turning § into & keeps every stored text in & form, the form getMessage expects.
	 */
	private void setIfAbsent(String key, String value) {
		if(!config.getConfig().contains(key)) {
			config.getConfig().set(key, value.replace("§", "&"));
			config.saveConfig();
		}
	}
	
}
