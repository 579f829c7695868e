/*
 * Base for /mb subcommands. MainCommand matches name against the first argument, checks
 * needArgsLength when it is zero or more, and then calls execute.
 */
package me.prilaria.masterbuilders.commands;

import me.prilaria.masterbuilders.MessageManager;

import org.bukkit.entity.Player;

public class CommandExecute {
	
	public String name;
	public String syntax;
	/**
	 * -1 turns the count check off. The count includes the subcommand word itself, so "/mb join X"
	 * has length 2.
	 */
	public int needArgsLength = -1;
	
	public CommandExecute(String name, String syntax, int need) {
		this.name = name;
		this.syntax = syntax;
		this.needArgsLength = need;
	}
	public CommandExecute(String name, String syntax) {
		this.name = name;
		this.syntax = syntax;
	}
	
	public void execute(Player p, String[] args) {
		
	}
	
	public void sendSyntax(Player p) {
		p.sendMessage(MessageManager.getMessage("prefix") + "§fTry §7/mb " + this.syntax);
	}
}
