package com.dorsavo.uhc.commands;

import com.dorsavo.uhc.Main;
import com.dorsavo.uhc.match.Configuration;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

/**
 * Opens an 18-slot inventory shared by the members of the sender's team, and keeps its contents
 * between openings.
 */
public class TeamInventory implements CommandExecutor {
	
	//Necessary variables
	HashMap<Team, ItemStack[]> teaminv = new HashMap<Team, ItemStack[]>();
	/**
	 * Overwritten on every command; getSavedBackpackTeamInventory reads it as the current player.
	 */
	Player p;
	Main main = Main.getPlugin(Main.class);
	
	//Command method
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			p = (Player)sender;
		} else {
			sender.sendMessage(main.prefix + ChatColor.RED + " Only players can use this command.");
			return true;
		}
		
		//Checks if player is in UHCWorld
		if (p.getWorld().getName().equals("UHCWorld")) {
			
			// Checks if teams are enabled
			if (Configuration.getTeamsEnabled()) {
				
				//Check if team inventory option is enabled
				if (Configuration.getTeamInventoryEnabled()) {
				
					//Checking team
					for (int i = 0; i < Main.TeamCount; i++) {
						// A player who is on no team gets neither an inventory nor a message.
						if (Main.teams[i].hasEntry(p.getName())) {
							int teamIndex = i;
							Player viewer = p;
							Inventory inv = Bukkit.createInventory(null, 18, "Team Inventory");
							inv.setContents(getSavedBackpackTeamInventory(Main.teams[i]));
							//Team mates share the team inventory that one of them has open
							for (String s : Main.teams[i].getEntries()) {
								Player member = Bukkit.getPlayer(s);
								// If a teammate already has a team inventory open, that instance
								// is reused, so both players edit the same items and the fresh
								// copy is dropped.
								if (member != null && member.getOpenInventory().getTitle().equals("Team Inventory")) {
									inv = member.getOpenInventory().getTopInventory();
								}
							}
							Inventory shared = inv;
							p.openInventory(shared);
							//Save the open inventory every tick, until it is closed
							new BukkitRunnable() {
								public void run() {
									saveTeamInv(Main.teams[teamIndex], shared);
									if (!shared.equals(viewer.getOpenInventory().getTopInventory())) {
										cancel();
									}
								}
							}.runTaskTimer(main, 0, 1);
						}
					}
				}else{
					p.sendMessage(main.prefix + ChatColor.WHITE + " Team inventory is disabled.");
				}
			}else {
				p.sendMessage(main.prefix + ChatColor.WHITE + " Teams are disabled.");
			}
		}
		return false;
	}
	
	//Saves the contents of a team's inventory in the HashMap
	public void saveTeamInv(Team t, Inventory inv) {
		teaminv.put(t, inv.getContents());
	}
	
	//Returns the ItemStacks saved before for a team
	public ItemStack[] getSavedBackpackTeamInventory(Team t) {
		if (teaminv.containsKey(t)) {
			// A saved inventory is returned only when the current player is on that team;
			// otherwise an empty array is returned.
			if (t.hasEntry(p.getName())) {
				return teaminv.get(t);
			}
			p.sendMessage(main.prefix + ChatColor.RED + " Team Inventory not found.");
		}
		return new ItemStack[0];
	}
}
