/*
 * Handles the /uhc command: onCommand rejects non-players, lets op or uhc.admin holders run every
 * subcommand and everyone else only join, then dispatches on the first argument to a handler
 * method. Handlers take no parameters and read the sender and arguments from static fields that
 * onCommand sets first, so they only work when called after it. Settings changes go through
 * Configuration, usually both to the stored config and to the in-memory value, and several then
 * rerun MatchWorld.setupWorld or Match.setInfo on the world named UHCWorld. A non-numeric number
 * argument throws NumberFormatException, which onCommand turns into the help page.
 */
package com.dorsavo.uhc.commands;

import com.dorsavo.uhc.Main;
import com.dorsavo.uhc.match.Configuration;
import com.dorsavo.uhc.match.GameState;
import com.dorsavo.uhc.match.Match;
import com.dorsavo.uhc.match.MatchWorld;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * This class contains the /uhc commands; all of them except join require admin permissions
 */

public class AdminCommands implements CommandExecutor {
	
	//Necessary variables
	static String bold = ChatColor.BOLD + "";
	static Main plugin = Main.getPlugin(Main.class);
	static int maxTeamSize = plugin.getConfig().getInt("maxTeamSize");
	/**
	 * Sender and arguments of the command being handled; each call of onCommand overwrites them,
	 * and every handler below reads them instead of taking parameters.
	 */
	private static Player p;
	private static String[] args;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
		
		// Console and command-block senders stop here; returning true keeps Bukkit from also
		// printing the command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.prefix + ChatColor.RED + " Only players can use this command.");
			return true;
		}
		p = (Player)sender;
		args = arg;
		
		//Check if player is op or has uhc.admin permission, except for join command
		if (!p.isOp() && (args.length == 0 || !args[0].equalsIgnoreCase("join")) && !p.hasPermission("uhc.admin")) {
			// Reached when the sender is neither op nor has uhc.admin and the subcommand is not
			// join; a non-admin with no arguments also lands here, because args.length == 0 makes
			// the middle test true.
			p.sendMessage(plugin.prefix + ChatColor.RED + " You don't have permission to execute this command.");
			return false;
		}
		
		// Only admins get this far with no arguments; they see the help page, and returning false
		// makes Bukkit show the usage text as well.
		if (args.length <= 0) {help(); return false;}
		
		try {
			// Matching is case-sensitive, so "/uhc Start" falls to default and shows help, while
			// the permission test above accepts "JOIN" case-insensitively and then also ends on
			// the help page.
			switch(args[0]) {
			   case "create": 
				 create();
				   break;
			   case "settings":
				 settings();
				   break;
			   case "start":
				 start();
				   break;
			   case "stop":
				 stop();
				   break;
			   case "whitelist":
				 whitelist();
				   break;
			   case "join":
				 join();
				   break;
			   case "addloot":
				 addItemLoot();
				   break;
			   default:
				 help();
				   break;
			}	
		} catch (NumberFormatException e) {
			// For example "/uhc settings teamsize abc" ends here; the settings and addloot
			// handlers parse each number before writing anything, so a bad number leaves config
			// and state untouched.
			help();
		}
	return true; 
	}
	
	
	//Command methods
	
	//Generating UHC world with default settings
	public void create() {
		p.sendMessage(plugin.prefix + ChatColor.GREEN + " Creating new uhc world...");
		// Bukkit.getWorld only looks up an already loaded world by name; this method configures
		// UHCWorld and moves the game to IN_LOBBY, then initialises only the sender as a player.
		MatchWorld.setupWorld(Bukkit.getWorld("UHCWorld"));
		Match.setInfo(Bukkit.getWorld("UHCWorld"));
		Main.state = GameState.IN_LOBBY;
		p.sendMessage(plugin.prefix + ChatColor.GREEN + " The uhc world has been successfully created!");
		Match.PlayerInit(p);
	}
	
	//All commands related to admin settings
	public void settings() {
		
		//Show config
		if(args.length == 1) {
			// With just "settings" the view opens; otherwise each block below tests args[1], and
			// at most one can match because the names differ.
			Configuration.setupSettingsView(p);
		}
		
		//Set maximum team size
        if(args.length >= 3 && args[1].equalsIgnoreCase("teamsize")){
        	// The value is parsed twice, once for the stored config and once for the in-memory
        	// setting, and Match.setInfo is rerun after the change.
        	Configuration.updateInt("maxTeamSize", Integer.parseInt(args[2]));
        	Configuration.setMaxTeamSize(Integer.parseInt(args[2]));
        	p.sendMessage(plugin.prefix + ChatColor.WHITE + " Maximum size of team is now " + ChatColor.AQUA + args[2] + ChatColor.GREEN + ".");
			Match.setInfo(Bukkit.getWorld("UHCWorld"));
        }
		
		//Friendly fire
        if(args.length >= 3 && args[1].equalsIgnoreCase("friendlyfire")){
        	// The setting name is matched case-insensitively but true and false only in lower
        	// case, so "True" gives the invalid-parameters message.
        	if(args[2].equals("false")) {
        		Configuration.updateBoolean("friendlyFire", false);
        		Configuration.setFriendlyFire(false);
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Friendly fire is now disabled.");
        	}else if(args[2].equals("true")) {
        		Configuration.updateBoolean("friendlyFire", true);
        		Configuration.setFriendlyFire(true);
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Friendly fire is now enabled.");
        	}else {
        		p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings friendlyfire true|false");
        	}
        }
        
        //Spectate settings
        if(args.length >= 3 && args[1].equalsIgnoreCase("spectator")){
        	if(args[2].equals("false")) {
        		// Only the stored config is updated here; unlike the other toggles, no in-memory
        		// setter is called.
        		Configuration.updateBoolean("spectatorEnabled", false);
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Spectating is now disabled.");
        	}else if(args[2].equals("true")) {
        		Configuration.updateBoolean("spectatorEnabled", true);
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Spectating is now enabled.");
        	}else {
        		p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings spectator true|false");
        	}
        }
        
        //Set PvP grace period
        if(args.length >= 3 && args[1].equalsIgnoreCase("graceperiod")){
        	if(args.length < 3) {
        		p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings graceperiod <duration in seconds>");
        	}
        	// The args.length < 3 test above can never be true inside this block, so a missing
        	// value is impossible here and a non-number goes to help via onCommand.
        	Configuration.updateInt("gracePeriod", Integer.parseInt(args[2]));
        	Configuration.setGracePeriod(Integer.parseInt(args[2]));
			Match.setInfo(Bukkit.getWorld("UHCWorld"));
        	p.sendMessage(plugin.prefix + ChatColor.WHITE + " Grace period duration is now " + args[2] + " seconds.");
        }
        
        //Set health boost duration
        if(args.length >= 3 && args[1].equalsIgnoreCase("healthboost")){
        	if(args.length < 3) {
        		p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings healthboost <duration in seconds>");
        	}
        	Configuration.updateInt("healthBoost", Integer.parseInt(args[2]));
        	Configuration.setHealthBoost(Integer.parseInt(args[2]));
        	p.sendMessage(plugin.prefix + ChatColor.WHITE + " Health boost duration is now " + args[2] + " seconds.");
        }
        
        //Enable/disable team joining
        if(args.length >= 3 && args[1].equalsIgnoreCase("teamjoining")){
        	if(args[2].equals("false")) {
        		Configuration.updateBoolean("teamJoining", false);
        		Configuration.setTeamJoining(false);
        		// Unlike the other settings, a team-joining change is broadcast to every online
        		// player instead of being sent to the sender.
        		Bukkit.broadcastMessage(ChatColor.WHITE + bold + "Team joining: " + ChatColor.AQUA+bold+"false");
        	}
        	else if(args[2].equals("true")) {
        		Configuration.updateBoolean("teamJoining", true);
        		Configuration.setTeamJoining(true);
        		Bukkit.broadcastMessage(ChatColor.WHITE + bold + "Team joining: " + ChatColor.AQUA + bold + "true");
        	} else {p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings teamjoining true|false");}
        }
        
        //Enable/disable teams
        if(args.length >= 3 && args[1].equalsIgnoreCase("teams")){
        	if(args[2].equals("true")) {
        		Configuration.updateBoolean("teams", true);
        		Configuration.setTeams(true);
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Teams are now enabled.");
        	}else if(args[2].equals("false")){
        		Configuration.updateBoolean("teams", false);
        		Configuration.setTeams(false);
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Teams are now disabled.");
        	}else{
        		p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings teams true|false");
        	}
        }
        
        // Border Options
        if(args.length >= 3 && args[1].equalsIgnoreCase("border")){
        
        	//Radius of border
        	if(args[2].equalsIgnoreCase("size")){
        		// Border options need a fourth argument, e.g. "/uhc settings border size 500";
        		// with only three the sender gets the usage line and the method returns.
        		if(args.length <= 3){p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings border size <size>"); return;}
        		Configuration.updateInt("border.Size", Integer.parseInt(args[3]));
        		Configuration.setBorderSize(Integer.parseInt(args[3]));
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Worldborder size is now " + ChatColor.WHITE + args[3] + ChatColor.WHITE + " x " + ChatColor.WHITE + args[3] + ChatColor.WHITE + ".");
        		Match.setInfo(Bukkit.getWorld("UHCWorld"));
        		// The world is set up again so the new size reaches UHCWorld, which also happens
        		// for damage and buffer changes below.
        		MatchWorld.setupWorld(Bukkit.getWorld("UHCWorld"));
            
        	//Border damage amount
        	}else if(args[2].equalsIgnoreCase("damage")){
        		if(args.length <= 3){p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings border damage <damage>"); return;}

        		Configuration.updateInt("border.DamageAmount", Integer.parseInt(args[3]));
        		Configuration.setBorderDamage(Integer.parseInt(args[3]));
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Worldborder damage is now " + ChatColor.WHITE + args[3] + ChatColor.WHITE + ".");
        		MatchWorld.setupWorld(Bukkit.getWorld("UHCWorld"));
           
        	//Border damage buffer amount
        	}else if(args[2].equalsIgnoreCase("buffer")){
        		if(args.length <= 3){p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings border buffer <buffer>"); return;}
        		
        		Configuration.updateInt("border.BufferAmount", Integer.parseInt(args[3]));
        		Configuration.setBorderBuffer(Integer.parseInt(args[3]));
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " WorldBorder damage buffer amount is now " + ChatColor.WHITE + args[3] + ChatColor.WHITE + ".");
        		MatchWorld.setupWorld(Bukkit.getWorld("UHCWorld"));
           
        	//Time to shrink
        	}else if(args[2].equalsIgnoreCase("duration")){
        		if(args.length <= 3){p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc settings border duration <shrink duration in seconds>"); return;}
        		// The duration is kept as a long, so it is parsed with Long.parseLong rather than
        		// Integer.parseInt.
        		Configuration.updateLong("border.ShrinkDuration", Long.parseLong(args[3]));
        		Configuration.setBorderShrinkDuration(Long.parseLong(args[3]));
        		p.sendMessage(plugin.prefix + ChatColor.WHITE + " WorldBorder shrink duration is now " + ChatColor.WHITE + args[3] + ChatColor.WHITE + " seconds.");
                    
        		// WorldBorder.setSize(size, seconds) starts a transition from the current size, so
        		// while a game runs with PvP on, changing the duration restarts the shrink toward
        		// the end radius over the new time; otherwise only the setting changes.
        		if(Main.state.equals(GameState.IN_GAME) && Configuration.getPvP()) { Bukkit.getWorld("UHCWorld").getWorldBorder().setSize(Configuration.getBorderEndRadius(), Configuration.getWorldBorderShrinkDuration());}
        	}
        }
	}
	
	//Start the game
	public void start() {
		// All start logic, including any state checks, lives in Match.gameStart.
		Match.gameStart(Bukkit.getWorld("UHCWorld"));
	}
	
	//Stop the game, basically does reset
	public void stop() {
		// Always true here, because onCommand returns before dispatching when there are no
		// arguments.
		if (args.length >= 1) {
			if (Main.state == GameState.IN_GAME) {
				// A duration of 0 resets the border to its full configured size at once instead of
				// growing it over time.
				Bukkit.getWorld("UHCWorld").getWorldBorder().setSize(Configuration.getWorldBorderSize(), 0L);

				Bukkit.getWorld("UHCWorld").setPVP(false);
				Configuration.setPvp(false);
				Match.buildSpawnArea(Bukkit.getWorld("UHCWorld"));
				Match.setInfo(Bukkit.getWorld("UHCWorld"));
				Main.state = GameState.IN_LOBBY;
				Match.gameTimeMinutes = 0;
				// Cancels every task this plugin has scheduled, which stops running game timers
				// before players are reinitialised.
				Bukkit.getScheduler().cancelTasks(plugin);
				Bukkit.getWorld("UHCWorld").setGameRule(GameRule.DO_DAYLIGHT_CYCLE, true);

				Bukkit.getWorld("UHCWorld").setPVP(false);
				// Team joining is switched back on, in config and in memory, so the next lobby can
				// form teams.
				Configuration.updateBoolean("teamJoining", true);
				Configuration.setTeamJoining(true);
				
				//Core system that perform game reset and basicly prepare plugin to start another game
				if (!plugin.getConfig().getBoolean("teams")) {
					for (Player pls : Bukkit.getOnlinePlayers()) {
						Match.PlayerInit(pls);
						Match.scoreboardInLobby(Bukkit.getWorld("UHCWorld"), pls);
					}
				} else {
					// For each team, online members are removed and their tab-list name reset to
					// plain white; entries whose player is offline stay on the team, then players
					// in UHCWorld are reinitialised for the lobby.
					for (int i = 0; i<Main.teams.length; i++) {
						for (String s : Main.teams[i].getEntries()) {
							if (Bukkit.getPlayer(s) != null) {
								Bukkit.getPlayer(s).setPlayerListName(ChatColor.WHITE + Bukkit.getPlayer(s).getName());
								Main.teams[i].removeEntry(s);
							}
						}
						for (Player pls : Bukkit.getOnlinePlayers()) {
							if (pls.getWorld().getName().equals("UHCWorld")) {
								Match.PlayerInit(pls);
								Match.scoreboardInLobby(Bukkit.getWorld("UHCWorld"), pls);
							}
						}
					}
				}
			}else {
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You need to start game first.");
			}
		}
	}
	
	//Add an item to loot bag
	public void addItemLoot() {
		if (args.length >= 5) {
			// Material.getMaterial expects the enum constant name, so input is upper-cased first,
			// e.g. diamond_sword becomes DIAMOND_SWORD; an unknown name stops here before any
			// number is parsed.
			if (Material.getMaterial(args[2].toUpperCase()) == null) {
				p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid item name.");
				return;
			}
			
			if (args[1].equalsIgnoreCase("common")){
				Material mat = Material.getMaterial(args[2].toUpperCase());
				int amount = Integer.parseInt(args[3]);
				int chance = Integer.parseInt(args[4]);
			
				// Key and counter work together: if common ItemCount is 3, "/uhc addloot common
				// diamond 2 10" writes Item_3 = "DIAMOND|2|10" and raises the count to 4; a
				// missing count reads as 0, so numbering starts at Item_0.
				plugin.getConfig().set("lootBagLoot.common.items." + "Item_"+plugin.getConfig().getInt("lootBagLoot.common.ItemCount"), mat + "|" + amount + "|" + chance);
				plugin.getConfig().set("lootBagLoot.common.ItemCount", plugin.getConfig().getInt("lootBagLoot.common.ItemCount") + 1);
				// Saving writes the change to the config file right away, so added loot persists
				// across restarts.
				plugin.saveConfig();
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You added item to common lootbag possible loot.");
			}else if (args[1].equalsIgnoreCase("uncommon")){
				Material mat = Material.getMaterial(args[2].toUpperCase());
				int amount = Integer.parseInt(args[3]);
				int chance = Integer.parseInt(args[4]);
			
				plugin.getConfig().set("lootBagLoot.uncommon.items." + "Item_"+plugin.getConfig().getInt("lootBagLoot.uncommon.ItemCount"), mat + "|" + amount + "|" + chance);
				plugin.getConfig().set("lootBagLoot.uncommon.ItemCount", plugin.getConfig().getInt("lootBagLoot.uncommon.ItemCount") + 1);
				plugin.saveConfig();
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You added item to uncommon lootbag possible loot.");
			}else if (args[1].equalsIgnoreCase("rare")){
				Material mat = Material.getMaterial(args[2].toUpperCase());
				int amount = Integer.parseInt(args[3]);
				int chance = Integer.parseInt(args[4]);
			
				plugin.getConfig().set("lootBagLoot.rare.items." + "Item_"+plugin.getConfig().getInt("lootBagLoot.rare.ItemCount"), mat + "|" + amount + "|" + chance);
				plugin.getConfig().set("lootBagLoot.rare.ItemCount", plugin.getConfig().getInt("lootBagLoot.rare.ItemCount") + 1);
				plugin.saveConfig();
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You added item to rare lootbag possible loot.");
			}else if (args[1].equalsIgnoreCase("epic")){
				Material mat = Material.getMaterial(args[2].toUpperCase());
				int amount = Integer.parseInt(args[3]);
				int chance = Integer.parseInt(args[4]);
			
				plugin.getConfig().set("lootBagLoot.epic.items." + "Item_"+plugin.getConfig().getInt("lootBagLoot.epic.ItemCount"), mat + "|" + amount + "|" + chance);
				plugin.getConfig().set("lootBagLoot.epic.ItemCount", plugin.getConfig().getInt("lootBagLoot.epic.ItemCount") + 1);
				plugin.saveConfig();
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You added item to epic lootbag possible loot.");
			}else if (args[1].equalsIgnoreCase("legendery")){
				Material mat = Material.getMaterial(args[2].toUpperCase());
				int amount = Integer.parseInt(args[3]);
				int chance = Integer.parseInt(args[4]);
			
				plugin.getConfig().set("lootBagLoot.legendery.items." + "Item_"+plugin.getConfig().getInt("lootBagLoot.legendery.ItemCount"), mat + "|" + amount + "|" + chance);
				plugin.getConfig().set("lootBagLoot.legendery.ItemCount", plugin.getConfig().getInt("lootBagLoot.legendery.ItemCount") + 1);
				plugin.saveConfig();
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You added item to legendery lootbag possible loot.");
			}else {
				p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid lootbag name. Try some of this: common|uncommon|rare|epic|legendery.");
			}
		}else{
			p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc addloot <lootbag> <item> <amount> <chance>");
		}
	}
	
	//Enable whitelisting to prevent people join
	public void whitelist() {
		// Fewer than two arguments does nothing and sends no message; args[0] is always
		// "whitelist" when dispatched from onCommand.
		if (args.length >= 2) {
		    if(args[0].equals("whitelist")) {
		    	if(args[1].equals("on")) {
		    		// "on" sets the ADMIN state and "off" sets IN_LOBBY, whatever state the game
		    		// was in before.
		    		Main.state = GameState.ADMIN;
		    		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Whitelist is now turned on.");
		    	}else if(args[1].equals("off")) {
		    		Main.state = GameState.IN_LOBBY;
		    		p.sendMessage(plugin.prefix + ChatColor.WHITE + " Whitelist is now turned off.");
		    	}else{
		    		p.sendMessage(plugin.prefix + ChatColor.RED + " Invalid parameters, try /uhc whitelist on|off");
		    	}
		    }
		}
	}
	
	//Command to join a team
	public void join() {
		if(args.length >= 2) {
			boolean joined = false;
			String name = null;
			ChatColor color = null;
			boolean teamsEnabled = false;
			// Names are matched case-insensitively; on a match a failed check (teams off, joining
			// off, team full) sends a message and break ends the search without joining.
			for (int i = 0; i<Main.teams.length; i++) {
				if (args[1].equalsIgnoreCase(Main.teams[i].getName())) {
					if (Configuration.getTeamsEnabled() == false) {
						p.sendMessage(plugin.prefix + ChatColor.WHITE + " Teams are disabled.");
						break;
					}
					if (Configuration.getTeamJoining() == false) {
						p.sendMessage(plugin.prefix + ChatColor.WHITE + " Team joining is disabled.");
						break;
					}
					if (Main.teams[i].getSize() >= Configuration.getMaxTeamSize()) {
						p.sendMessage(plugin.prefix + ChatColor.WHITE + " Team is full.");
						break;
					}
					if (Main.teams[i].hasEntry(p.getName())) {
						// Removing and re-adding lets a player rejoin their own team; the tab-list
						// name then gets the team's prefix and colour.
						Main.teams[i].removeEntry(p.getName());
					}
					Main.teams[i].addEntry(p.getName());
					p.setPlayerListName(Main.teams[i].getPrefix() + Main.teams[i].getColor() + p.getName());
					name = Main.teams[i].getColor().name();
					color = Main.teams[i].getColor();
					joined = true;
				}else if(!(Configuration.getTeamsEnabled() == false)) {
					if (Configuration.getTeamsEnabled() == true) {
						teamsEnabled = true;
					}
				}
			}
			// With teams enabled and no joined team, e.g. "/uhc join pink", the list of team names
			// is shown instead.
			if (teamsEnabled == true && joined == false) {
			p.sendMessage(plugin.prefix + ChatColor.WHITE + " Available teams: aqua, blue, black, white, yellow, dark_red, "
						+ "dark_green, dark_blue, dark_aqua, gold, light_purple, dark_purple, gray, dark_gray, green");
			teamsEnabled = false;
			}
			if (joined == true) {
				// Uses the colour's enum name as the team name, so joining the aqua team reads
				// "You have joined AQUA team" in aqua.
				p.sendMessage(plugin.prefix + ChatColor.WHITE + " You have joined "+color + name +ChatColor.WHITE+" team.");	
			joined = false;
			}
		}else {
			// "/uhc join" with no team name shows the full help page.
			help();
		}
	}
	
	//Help page
	public void help() {
		// Listed to anyone who reaches it, including non-admins who typed "/uhc join" with no
		// team.
		p.sendMessage(ChatColor.AQUA + "=======HELP PAGE START=======");
		p.sendMessage(ChatColor.GREEN + " /uhc settings border size|duration|buffer|damage");
		p.sendMessage(ChatColor.GREEN + " /uhc settings graceperiod <time in seconds>");
		p.sendMessage(ChatColor.GREEN + " /uhc settings teams true|false");
		p.sendMessage(ChatColor.GREEN + " /uhc settings teamsize <size>");
		p.sendMessage(ChatColor.GREEN + " /uhc settings teamjoining true|false");
		p.sendMessage(ChatColor.GREEN + " /uhc settings spectator true|false");
		p.sendMessage(ChatColor.GREEN + " /uhc addloot <lootbag> <item> <amount> <chance>");
		p.sendMessage(ChatColor.GREEN + " /uhc start");
		p.sendMessage(ChatColor.GREEN + " /uhc stop");
		p.sendMessage(ChatColor.GREEN + " /uhc create");
		p.sendMessage(ChatColor.GREEN + " /uhc whitelist on|off");
		p.sendMessage(ChatColor.GREEN + " /uhc join <team>");
		p.sendMessage(ChatColor.AQUA + "=======HELP PAGE END=======");
	}
}
