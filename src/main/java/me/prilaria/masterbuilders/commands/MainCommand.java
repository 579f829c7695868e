/*
 * Handles the /mb command for players. With no arguments it prints help, and the lines shown
 * depend on whether the sender has the admin or mod permission. Otherwise args[0] is matched,
 * ignoring case, against the registered subcommands. A matching entry first has its argument count
 * checked and is then run. Senders that are not players only get a refusal.
 */
package me.prilaria.masterbuilders.commands;

import java.util.ArrayList;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.MessageManager;
import me.prilaria.masterbuilders.commands.all.CreateCommand;
import me.prilaria.masterbuilders.commands.all.JoinCommand;
import me.prilaria.masterbuilders.commands.all.LeaveCommand;
import me.prilaria.masterbuilders.commands.all.RemoveCommand;
import me.prilaria.masterbuilders.commands.all.SaveCommand;
import me.prilaria.masterbuilders.commands.all.SetAutoCommand;
import me.prilaria.masterbuilders.commands.all.SetLobbyCommand;
import me.prilaria.masterbuilders.commands.all.SetPosCommand_1;
import me.prilaria.masterbuilders.commands.all.SetPosCommand_2;
import me.prilaria.masterbuilders.commands.all.SetSpawnCommand;
import me.prilaria.masterbuilders.commands.all.SetUnderground;
import me.prilaria.masterbuilders.commands.all.StartCommand;
import me.prilaria.masterbuilders.commands.all.StopCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {


	/**
	 * Static, so it is shared by all instances, and the constructor appends to it. The order of
	 * registration is the order in which entries are tried.
	 */
	public static ArrayList<CommandExecute> cmds = new ArrayList<>();
	public MainCommand() {
		cmds.add(new CreateCommand());
		cmds.add(new RemoveCommand());
		cmds.add(new SetLobbyCommand());
		cmds.add(new SetSpawnCommand());
		cmds.add(new SetPosCommand_1());
		cmds.add(new SetPosCommand_2());
		cmds.add(new JoinCommand());
		cmds.add(new LeaveCommand());
		cmds.add(new StartCommand());
		cmds.add(new SetUnderground());
		cmds.add(new SetAutoCommand());
		cmds.add(new StopCommand());
		cmds.add(new SaveCommand());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Subcommands take a Player, so the sender is checked and cast here.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				// Staff see the extended help; everyone else gets the short list below.
				if (p.hasPermission(Main.adminPermission) || p.hasPermission(Main.modPermission)) {
					p.sendMessage("§b§l[MB] §8§m--------------------------------------§r");
					p.sendMessage("§b§l[MB]");
					p.sendMessage("§b§l[MB] §fMasterBuilders by §7builderdev");
					p.sendMessage("§b§l[MB] §fVersion §3" + Main.inst.getDescription().getVersion());
					p.sendMessage("§b§l[MB]");
					p.sendMessage("§b§l[MB] §7/mb join <Name> §fjoin a game");
					p.sendMessage("§b§l[MB] §7/mb leave §fleave a game");
					// Setup commands are listed only for the admin permission.
					if (p.hasPermission(Main.adminPermission)) {
						p.sendMessage("§b§l[MB] §7/mb create <Name> <MinPlayer> §fcreate an arena");
						p.sendMessage("§b§l[MB] §7/mb remove <Name> §fremove an arena");
						p.sendMessage("§b§l[MB] §7/mb setlobby <Name> §fset the lobby");
						p.sendMessage("§b§l[MB] §7/mb setspawn <Name> <ID> §fset the spawn");
						// The embedded \n splits this into two chat lines, the second with its own
						// prefix.
						p.sendMessage("§b§l[MB] §7/mb setunderground <Name> <ID> \n§b§l[MB] §7- §fset it in the middle and on the ground!");
						p.sendMessage("§b§l[MB] §7/mb setpos1 <Name> <ID> §fset the build pos1"); 
						p.sendMessage("§b§l[MB] §7/mb setpos2 <Name> <ID> §fset the build pos2"); 
						p.sendMessage("§b§l[MB] §7/mb save <Name> §fsave an arena"); 
						p.sendMessage("§b§l[MB] §7/mb setautojoin <Name>");
						p.sendMessage("§b§l[MB] §7/mb stop <Name> §fstop a arena");
						p.sendMessage(
								"§b§l[MB] §7- §fWhen a player enters the server, the /mb join <Name>");
						p.sendMessage("§b§l[MB] §7- §fis automatically executed! (For §lBungeecord§f)");
					}
					if (p.hasPermission(Main.adminPermission) || p.hasPermission(Main.modPermission)) {
						p.sendMessage("§b§l[MB] §7/mb start §fstart an arena even faster");
					}
					p.sendMessage("§b§l[MB] §8§m--------------------------------------§r");
				} else {
					p.sendMessage("§b§l[MB]");
					p.sendMessage("§b§l[MB] §fMasterBuilders by §7builderdev");
					p.sendMessage("§b§l[MB] §fVersion §3" + Main.inst.getDescription().getVersion());
					p.sendMessage("§b§l[MB]");
					p.sendMessage("§b§l[MB] §7/mb stats");
					p.sendMessage("§b§l[MB] §7/mb join <Name> §fjoin a game");
					p.sendMessage("§b§l[MB] §7/mb leave §fleave a game");
					p.sendMessage("§b§l[MB]");
				}
			}else {
				boolean found = false;
				// The loop does not stop at a match, so every entry with the same name would run.
				for(CommandExecute cmd:cmds) {
					if(cmd.name.toLowerCase().equals(args[0].toLowerCase())) {
						// For example, with needArgsLength 2, "/mb join" gives args ["join"] of
						// length 1. The syntax hint is sent and the method returns at once, so
						// later entries are not tried.
						if(cmd.needArgsLength >= 0) {
							if(args.length != cmd.needArgsLength) {
								cmd.sendSyntax(p);
								return false;
							}
						}
						cmd.execute(p, args);
						// Set only after execute runs. A count mismatch returns earlier, so the
						// not-found message is never added to a syntax hint.
						found = true;
					}
				}
				
				if(!found) {
					p.sendMessage(MessageManager.getMessage("prefix") + "§fCommand §3" + args[0] + "§f not found!");
				}
			}

			
		} else {
			// Non - player message
			sender.sendMessage("[Masterbuilders] You must be a player!");
		}

		// Bukkit treats false as a usage error. Every path except the count mismatch returns true,
		// including unknown subcommands.
		return true;
	}
}
