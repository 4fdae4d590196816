/*
 * Handles the scenarios command by opening the shared settings view for any player who runs it,
 * without argument or permission checks; non-player senders get an error message instead.
 */
package com.dorsavo.uhc.commands;

import com.dorsavo.uhc.Main;
import com.dorsavo.uhc.match.Configuration;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * This class contains commands related to scenarios
 */

public class Scenarios implements CommandExecutor {
	
	//Necessary variable
	Main plugin;
	
	/**
	 * The plugin is kept only for its message prefix.
	 */
	public Scenarios(Main plugin) {
		this.plugin = plugin;
	}
	
	//Base Command method
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.prefix + ChatColor.RED + " Only players can use this command.");
			return true;
		}
		Player p = (Player)sender;
		
		//Open Settings Inventory
		Configuration.setupSettingsView(p);
		
		return true;
	}
}
