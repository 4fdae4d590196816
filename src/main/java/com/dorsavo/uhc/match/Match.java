/*
 * Runs a UHC match on the world named "UHCWorld": it readies lobby players, starts the match,
 * keeps scoreboards current and builds or removes the barrier spawn cage. gameStart is the entry
 * point. It schedules the grace-period, scoreboard and game-clock timers, then strips lobby
 * protection from each eligible player, scatters them and finally removes the cage that
 * buildSpawnArea made. PlayerInit, buildSpawnArea and setInfo prepare the lobby beforehand, and
 * PlayerUnInit undoes PlayerInit. All state lives in static fields and in Configuration,
 * Main.teams and Main.state.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Match{
	
	/**
	 * Plugin handle used for the chat prefix and as the owner of every scheduled task below.
	 */
	static Main plugin = Main.getPlugin(Main.class);
	public static boolean isStarted = false;
	/**
	 * Advanced by 5 on each run of gameTimeCounter and never reset in this class.
	 */
	public static int gameTimeMinutes = 0;
	public static int gameTimeSeconds = 0;
	
	//Initializing a player
	
	public static void PlayerInit(Player p) {
		//Player init
		p.teleport(new Location(Bukkit.getWorld("UHCWorld"), 0, 201, 0));
		// Adventure mode, invulnerability and the amplifier-255 effects keep waiting players from
		// breaking blocks, starving or taking damage, and the 100000000-tick durations outlast any
		// lobby wait.
		p.setGameMode(GameMode.ADVENTURE);
		p.getInventory().clear();
		p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 100000000, 255, true, true));
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000000, 255, true, true));
		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000000, 255, true, true));
		p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
		p.setInvulnerable(true);
		p.setResourcePack("https://files.example/UHC.zip?dl=1");
	}
	
	//unInitializing a player
	
	public static void PlayerUnInit(Player p) {
		// Looping over the active effects removes all of them, not only the three that PlayerInit
		// added.
		p.setInvulnerable(false);
		p.getInventory().clear();
		for (PotionEffect effect : p.getActivePotionEffects())
			p.removePotionEffect(effect.getType());
		p.setGameMode(GameMode.SURVIVAL);
	}
	
	//Setting up the game for everybody
	
	public static void gameStart(World world) {
		// All three timers start before any player is processed: the grace period fires once after
		// its configured seconds, the scoreboard refreshes every 30 seconds and the game clock
		// ticks every 5 minutes.
		gracePeriod(world);
		borderInfo();
		gameTimeCounter();
	
		//Preparing and randomly TP every player	
		for(Player pls: Bukkit.getOnlinePlayers().toArray(new Player[0])) {
			// Only players already in UHCWorld are prepared; players in other worlds are left
			// untouched.
			if(pls.getWorld().getName().equals("UHCWorld")) {		
				
					// With teams enabled, a player who is not on any team is kicked and skipped,
					// so they never reach the scatter below.
					if (Configuration.getTeamsEnabled() && !isInTeam(pls))
					{
						pls.kickPlayer(ChatColor.GREEN + "You didn't joined team, try again next time!");
						continue;
					}
					
					pls.getInventory().clear();
					
				
					pls.sendMessage(plugin.prefix + ChatColor.GREEN + " Game started!");
					pls.sendMessage(plugin.prefix + ChatColor.GREEN + " Good luck!");
					// The state only changes inside the loop, so it stays as it was if no eligible
					// player remains.
					Main.state = GameState.IN_GAME;
					pls.setInvulnerable(false);
					pls.setTotalExperience(0);
					// The lobby's permanent effects are replaced by 300-tick (15 second)
					// regeneration and resistance, which cover the landing after the scatter to y
					// 120.
					pls.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
					pls.removePotionEffect(PotionEffectType.SATURATION);
					pls.removePotionEffect(PotionEffectType.REGENERATION);
					pls.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 300, 50, false, false));
					pls.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 50, false, false));
					pls.setGameMode(GameMode.SURVIVAL);		
					// The configured duration is in seconds and is multiplied by 20 to get ticks.
					// Amplifier 4 is Health Boost level V.
					pls.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, Configuration.getHealthBoostDuration() * 20, 4, false, false));
					world.setTime(0);
					// Team joining is closed both in the stored config and in the in-memory
					// setting.
					Configuration.updateBoolean("teamJoining", false);
					Configuration.setTeamJoining(false);
					randomLoc(pls);					
					
					if (Configuration.getFirelessEnabled())
					{
						pls.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1000000, 255, false, false));
					}			
					if (Configuration.getNoSprintEnabled()) {
						// Refills food to 6 every 40 ticks, keeping hunger at the level where
						// sprinting is not allowed, until the player leaves.
						new BukkitRunnable() {
							@Override
							public void run() {
								pls.setFoodLevel(6);
								if (!pls.isOnline()) cancel();
							}								
						}.runTaskTimer(plugin, 0, 2*20);
					}				
					
			}
			
			// Removes only armor stands that have a custom name, which are the floating labels
			// that setInfo spawns; unnamed stands stay.
			for (Entity e : world.getEntities())
			{
				if (!(e.getType().equals(EntityType.ARMOR_STAND) && e.getCustomName() != null))
					continue;
				e.remove();
			}				
		}		
		// The cage is cleared only after everyone has been scattered, so nobody falls from the
		// platform.
		destroySpawnArea(world);	
	}	
	
	/**
	 * Membership is matched by player name against the entries of each team in Main.teams. It
	 * returns false when the array is empty.
	 */
	public static boolean isInTeam(Player p)
	{
		for (int i=0;i<Main.teams.length;i++)
		{
			if (Main.teams[i].getEntries().contains(p.getName()))
			return true;
		}
		return false;
	}
	
	//Refreshing the in-game scoreboard every 30 seconds
	public static void borderInfo() {
				
		// Rebuilds a fresh in-game scoreboard for every player in UHCWorld, first right away and
		// then every 600 ticks (30 seconds).
		new BukkitRunnable() {					
			@Override	
			public void run() {
			for(Player pls: Bukkit.getOnlinePlayers()) { 
				if(pls.getWorld().getName().equals("UHCWorld")) {
					scoreboardInGame(Bukkit.getWorld("UHCWorld"), pls);
				}
			}
		}
		}.runTaskTimer(plugin, 0, 20*30);
	}

	/**
	 * Spawns four invisible armor stands whose visible names show the match settings. They stand 5
	 * blocks west, north, south and east of the origin at y 198.
	 */
	public static void setInfo (World world)
	{
		for ( Entity e : world.getEntities() )
		{
			// Every armor stand in the world is removed first, so calling this again replaces the
			// labels instead of stacking duplicates.
			if ( e == null ) continue;
			if ( ! e.getType().equals(EntityType.ARMOR_STAND)) continue;
			e.remove();	
	    }
		
		// The barrier at y 197 gives each invisible stand a block to stand on.
		world.getBlockAt(new Location(world, -5, 197, 0)).setType(Material.BARRIER);
		ArmorStand teamSize = (ArmorStand) world.spawnEntity(new Location(world ,-5 , 198, 0), EntityType.ARMOR_STAND);
		teamSize.setCustomName(ChatColor.WHITE + "Max Team Size: " + ChatColor.BLUE + Configuration.getMaxTeamSize());		
		teamSize.setCustomNameVisible(true);
		teamSize.setVisible(false);
		
		world.getBlockAt(new Location(world, 0, 197, -5)).setType(Material.BARRIER);
		ArmorStand borderSize = (ArmorStand) world.spawnEntity(new Location(world, 0, 198, -5), EntityType.ARMOR_STAND);
		borderSize.setCustomName(ChatColor.WHITE + "World Border Size: " + ChatColor.BLUE + Configuration.getWorldBorderSize() + ChatColor.WHITE + " x " + ChatColor.BLUE +  Configuration.getWorldBorderSize());		
		borderSize.setCustomNameVisible(true);
		borderSize.setVisible(false);
		
		world.getBlockAt(new Location(world, 0, 197, 5)).setType(Material.BARRIER);
		ArmorStand friendlyFire = (ArmorStand) world.spawnEntity(new Location(world, 0, 198, 5), EntityType.ARMOR_STAND);
		friendlyFire.setCustomName(ChatColor.WHITE + "Friendly Fire: " + ChatColor.BLUE + Configuration.getFriendlyFire());				
		friendlyFire.setCustomNameVisible(true);
		friendlyFire.setVisible(false);
		
		world.getBlockAt(new Location (world, 5, 197, 0)).setType(Material.BARRIER);
		ArmorStand gracePeriod = (ArmorStand) world.spawnEntity(new Location (world, 5, 198, 0), EntityType.ARMOR_STAND);
		// Integer division rounds down to whole minutes, so a 90-second grace period shows as "1
		// Minutes".
		gracePeriod.setCustomName(ChatColor.WHITE + "Grace Period: " + ChatColor.BLUE + Configuration.getGracePeriodDuration() / 60 + " Minutes");
		gracePeriod.setCustomNameVisible(true);
		gracePeriod.setVisible(false);
	}
		
			
	/**
	 * A new Scoreboard is built on every call, so the counts and the border size shown are a
	 * snapshot from that moment.
	 */
	public static void scoreboardInGame(World world, Player p) {
		
		ScoreboardManager m = Bukkit.getScoreboardManager();
		Scoreboard b = m.getNewScoreboard();
		int players = 0;
		int spectators = 0;
		
		Objective o = b.registerNewObjective("stats", "", "");
		
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		o.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "UHC Info");
		
		// The "health" criterion makes the tab list show each player's health.
		Objective hp = b.registerNewObjective("hp", "health", "");
		hp.setDisplaySlot(DisplaySlot.PLAYER_LIST);
				
		for(Player pls: Bukkit.getOnlinePlayers()) { 
			if(pls.getWorld().getName().equals(world.getName())) {
				players++;		
				if (pls.getGameMode().equals(GameMode.SPECTATOR)) {
					spectators++;
				}
			}
		}
		// Spectators count as eliminated: with 10 players in the world and 3 of them spectating,
		// the line reads "Remaining: 7/10".
		int remaining = players - spectators;
		Score playerS = o.getScore(ChatColor.WHITE + "Remaining: " + ChatColor.AQUA + remaining + "/" + players);
		// The score values from 6 down to 1 fix the order of the sidebar lines from top to bottom.
		playerS.setScore(6);
		
		Score pvp = o.getScore(ChatColor.WHITE + "PvP: " + ChatColor.AQUA + Configuration.getPvP());
		pvp.setScore(5);

		// Shows the border's current, possibly shrinking, size cut to an int. The lobby board
		// shows the configured size instead.
		Score border = o.getScore(ChatColor.WHITE + "Border: " + ChatColor.AQUA + (int) Bukkit.getWorld("UHCWorld").getWorldBorder().getSize());
		border.setScore(4);		
			
		// The two separator lines differ in their number of spaces, so they stay distinct sidebar
		// entries rather than sharing one score.
		Score line1 = o.getScore(ChatColor.translateAlternateColorCodes('&', "&f&m                              ")	);
		line1.setScore(3);
		
		Score ip = o.getScore(ChatColor.DARK_AQUA + "IP: " + ChatColor.AQUA + Configuration.getServerIP());	
		ip.setScore(2);
		
		Score line2 = o.getScore(ChatColor.translateAlternateColorCodes('&', "&f&m                                ")	);
		line2.setScore(1);		
		
		
		
		p.setScoreboard(b);
	}
	
	
	/**
	 * The lobby board counts every online player, in any world.
	 */
	public static void scoreboardInLobby(World world, Player p) {
		
		ScoreboardManager m = Bukkit.getScoreboardManager();
		Scoreboard b = m.getNewScoreboard();
			
		Objective o = b.registerNewObjective("stats", "", "");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		o.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "UHC Info");
		
		Objective hp = b.registerNewObjective("hp", "health", "");
		hp.setDisplaySlot(DisplaySlot.PLAYER_LIST);
		
		Score playerS = o.getScore(ChatColor.WHITE + "Players: " + ChatColor.AQUA + Bukkit.getOnlinePlayers().size());
		playerS.setScore(5);

		Score border = o.getScore(ChatColor.WHITE + "Border: " + ChatColor.AQUA + Configuration.getWorldBorderSize());
		border.setScore(4);		

		Score line1 = o.getScore(ChatColor.translateAlternateColorCodes('&', "&f&m                              ")	);
		line1.setScore(3);

		Score ip = o.getScore(ChatColor.DARK_AQUA + "IP: " + ChatColor.AQUA + Configuration.getServerIP());	
		ip.setScore(2);
		
		Score line2 = o.getScore(ChatColor.translateAlternateColorCodes('&', "&f&m                                ")	);
		line2.setScore(1);
		
		p.setScoreboard(b);
	}	
	
	//Ending Grace Period after its duration and starting the world border shrink
	
	public static void gracePeriod(World world) {
		
		// Fires once, Configuration.getGracePeriodDuration() seconds after the match starts. It
		// starts the border shrink and then enables PvP.
		new BukkitRunnable() {
			@Override	
			public void run() {
				MatchWorld.startWorldBorder(world);				
				for(Player pls: Bukkit.getOnlinePlayers()) { 
					if(pls.getWorld().getName().equals("UHCWorld")) {
					Configuration.setPvp(true);
					// 100 ticks of regeneration at amplifier 255 is the "final heal" announced
					// below.
					pls.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 255));				
					pls.sendMessage(plugin.prefix + ChatColor.RED + " PVP has been enabled!");
					pls.sendMessage(plugin.prefix + ChatColor.RED + " Health boost has been removed!");
					pls.sendMessage(plugin.prefix + ChatColor.RED + " WorldBorder has started shrinking!");
					pls.sendMessage(plugin.prefix + ChatColor.GREEN + " Final heal has been received!");
					world.setPVP(true);
					}
				}			
						
			}
		}.runTaskLater(plugin, Configuration.getGracePeriodDuration() * 20);			
	}	
	
	public static void gameTimeCounter() {
			
			// The first run happens at once. It sets the minutes to 5 and showMins to 0, so no
			// message is sent. Each later run, every 6000 ticks (5 minutes), reports 5, 10, 15 and
			// so on.
			new BukkitRunnable() {
				@Override	
				public void run() {
				
					gameTimeMinutes += 5;
					int showMins = gameTimeMinutes-5;
							
							for(Player pls: Bukkit.getOnlinePlayers()) { 
								if(pls.getWorld().getName().equals("UHCWorld")) {
									if (showMins > 1){
									pls.sendMessage(plugin.prefix + ChatColor.WHITE + " Game has started " + ChatColor.WHITE + showMins + ChatColor.WHITE + " minutes ago.");
									Random r = new Random();		
									// Picks one tip at random. The configured tips size must be
									// positive for nextInt and must not exceed the size of
									// Main.tips.
									int num = r.nextInt(Configuration.getTipsSize());
									pls.sendMessage(plugin.prefix + " " + ChatColor.WHITE + Main.tips.get(num));
									}
									
									// Once the elapsed minutes reach the configured threshold, the
									// daylight cycle is switched off. Later runs set it to false
									// again.
									if (showMins >= Configuration.getForeverDayAfter()) {
										Bukkit.getWorld("UHCWorld").setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);
									}
								}		
							}
						}
			}.runTaskTimer(plugin, 0, 20*60*5);
	}
	
	
	/**
	 * Builds a 121 x 121 barrier floor at y 200 with 4-block walls along its edge, which is where
	 * PlayerInit drops players at y 201. A 7 x 7 grid of chunks around the origin is loaded first.
	 */
	public static void buildSpawnArea(World world)
	{
		for (int x=-3; x<=3; x++)
			for (int z=-3; z<=3; z++)
				world.getChunkAt(x, z);

		int radius = 60;
		Material barrier = Material.BARRIER;

		for (int x=-radius; x<=radius; x++)
			for (int z=-radius; z<=radius; z++)
			{
				world.getBlockAt(x, 200, z).setType(barrier);	// cage 'floor'
				// Only the perimeter, where |x| or |z| equals 60, gets wall blocks from y 201 to y
				// 204.
				if (Math.abs(x) == radius || Math.abs(z) == radius)	// cage walls
					for (int y=0; y<4; y++)
						world.getBlockAt(x, 201+y, z).setType(barrier);
			}
	}
	
	/**
	 * Mirrors buildSpawnArea over exactly the same blocks, setting them to air.
	 */
	public static void destroySpawnArea(World world)
	{
		for (int x=-3; x<=3; x++)
			for (int z=-3; z<=3; z++)
				world.getChunkAt(x, z);

		int radius = 60;
		Material air = Material.AIR;

		for (int x=-radius; x<=radius; x++)
			for (int z=-radius; z<=radius; z++)
			{
				world.getBlockAt(x, 200, z).setType(air);	// cage 'floor'
				if (Math.abs(x) == radius || Math.abs(z) == radius)	// cage walls
					for (int y=0; y<4; y++)
						world.getBlockAt(x, 201+y, z).setType(air);
			}
			}

	/**
	 * Scatter points keep 25 blocks inside each edge of a border centred on 0,0. With a 1000
	 * border, xMin = (-1000+50)/2 = -475 and xMax = 950/2 = 475, so x is drawn from -475 to 475. y
	 * is fixed at 120.
	 */
	public static void randomLoc(Player player) {
		int worldBorderSize = Configuration.getWorldBorderSize();
		int xMin = ((worldBorderSize * -1) + 50) / 2;
		int xMax = (worldBorderSize - 50) / 2;
		int zMin = ((worldBorderSize * -1) + 50) / 2;
		int zMax = (worldBorderSize - 50) / 2;
		int x = new Random().nextInt((xMax - xMin ) + 1) + xMin;
		int z = new Random().nextInt((zMax - zMin ) + 1) + zMin;
		Location rLoc = new Location(Bukkit.getWorld("UHCWorld"), x, 120, z);
		// Without teams, only the given player is moved.
		if (!Configuration.getTeamsEnabled())
			player.teleport(rLoc);
		else
		{
			// With teams, each team gets its own new random point and all its online members are
			// teleported there together. Entries with no online player are skipped.
			for (int i=0;i<Main.teams.length;i++)
			{			
				xMin = ((worldBorderSize * -1) + 50) / 2;
				xMax = (worldBorderSize - 50) / 2;
				zMin = ((worldBorderSize * -1) + 50) / 2;
				zMax = (worldBorderSize - 50) / 2;
				x = new Random().nextInt((xMax - xMin ) + 1) + xMin;
				z = new Random().nextInt((zMax - zMin ) + 1) + zMin;
				rLoc = new Location(Bukkit.getWorld("UHCWorld"), x, 120, z);
				for (String s : Main.teams[i].getEntries())
				{
					Player member = Bukkit.getPlayer(s);
					if (member != null)
						member.teleport(rLoc);
				}
			}
		}
	}
}
