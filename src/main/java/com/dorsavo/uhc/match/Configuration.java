/*
 * Holds the match settings as static fields that are read from the plugin config when the class
 * first loads. The rest of the plugin reads them through the static getters. The setters change
 * only these cached copies. The update* methods write a config path and save the file, but do not
 * refresh the fields, so a change that must both apply now and survive a restart needs a setter
 * and an update call. The class also fills and opens the shared settings inventory.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Configuration {

	/**
	 * Static fields initialise in the order they are written, so this must stay first. Every field
	 * below reads the config through it, and the border centre is built from it.
	 */
	private static Main main = Main.getPlugin(Main.class);

	/**
	 * One 27-slot inventory (three rows) shared by all players, so everyone opening the settings
	 * view sees the same item instances.
	 */
	public static Inventory settings = Bukkit.createInventory(null, 27, "UHC Settings");

	/**
	 * These values come from the config when the class first loads. Later edits to the file are
	 * not picked up unless a setter is called.
	 */
	static int maxTeamSize = main.getConfig().getInt("maxTeamSize"), gracePeriod = main.getConfig().getInt("gracePeriod");

	static boolean teams = main.getConfig().getBoolean("teams");

	static boolean teamJoining = main.getConfig().getBoolean("teamJoining"), friendlyFire = main.getConfig().getBoolean("friendlyFire");

	static String server_ip = main.getConfig().getString("server-ip");

	static int healthBoost = main.getConfig().getInt("healthBoost");

	/**
	 * The only setting that does not come from the config; it always starts false and changes only
	 * through setPvP.
	 */
	static boolean pvp = false;

	static int borderSize = main.getConfig().getInt("border.Size"), borderEnd = main.getConfig().getInt("border.endSize");

	/**
	 * Built from the same config, so its X and Z are fixed at class load, like the other fields.
	 */
	static BorderCenter borderCenter = new BorderCenter(main);

	static int borderDamage = main.getConfig().getInt("border.DamageAmount"), borderBuffer = main.getConfig().getInt("border.BufferAmount"),
			borderWarningDistance = main.getConfig().getInt("border.WarningDistance");
	
	/**
	 * Read as a long, unlike the other border values, and returned unchanged by
	 * getWorldBorderShrinkDuration.
	 */
	static long borderShrinkDuration = main.getConfig().getLong("border.ShrinkDuration");

	static boolean lootBags = main.getConfig().getBoolean("lootBags");
	/**
	 * The keys for these flags are mostly lowercase ("goldless", "doubleores", "tripleores"), so a
	 * renamed field must keep its original config key string.
	 */
	static boolean cutclean = main.getConfig().getBoolean("cutclean"), bloodgold = main.getConfig().getBoolean("bloodgold"),
			blooddiamonds = main.getConfig().getBoolean("blooddiamonds"),
			goldenHead = main.getConfig().getBoolean("goldenHead"),
			goldLess = main.getConfig().getBoolean("goldless"), 
			rodless = main.getConfig().getBoolean("rodless"),
			fireless = main.getConfig().getBoolean("fireless"), 
			shieldless = main.getConfig().getBoolean("shieldless"),
			timber = main.getConfig().getBoolean("timber"),
			teaminventory = main.getConfig().getBoolean("teaminventory"),
			doubleOres = main.getConfig().getBoolean("doubleores"),
			tripleOres = main.getConfig().getBoolean("tripleores"),
			veinminer = main.getConfig().getBoolean("veinminer"),
			nofurnace = main.getConfig().getBoolean("nofurnace"),
			nosprint = main.getConfig().getBoolean("nosprint"),
			backpacks = main.getConfig().getBoolean("backpacks"),
			xtrapples = main.getConfig().getBoolean("xtrapples");
	
	/**
	 * Returned unchanged by getForeverDayAfter.
	 */
	static int foreverDayAfter = main.getConfig().getInt("foreverDayAfter");
	
	/**
	 * Each setter overwrites only the in-memory value; nothing is written to the config file.
	 */
	public static void setMaxTeamSize(int maxTeamSize) {
		Configuration.maxTeamSize = maxTeamSize;
	}

	public static void setGracePeriod(int gracePeriod) {
		Configuration.gracePeriod = gracePeriod;
	}

	public static void setTeams(boolean teams) {
		Configuration.teams = teams;
	}

	public static void setTeamJoining(boolean teamJoining) {
		Configuration.teamJoining = teamJoining;
	}

	public static void setFriendlyFire(boolean friendlyFire) {
		Configuration.friendlyFire = friendlyFire;
	}

	public static void setServer_ip(String server_ip) {
		Configuration.server_ip = server_ip;
	}

	public static void setHealthBoost(int healthBoost) {
		Configuration.healthBoost = healthBoost;
	}

	public static void setPvp(boolean pvp) {
		Configuration.pvp = pvp;
	}

	public static void setBorderSize(int borderSize) {
		Configuration.borderSize = borderSize;
	}

	public static void setBorderEnd(int borderEnd) {
		Configuration.borderEnd = borderEnd;
	}

	public static void setBorderCenter(BorderCenter borderCenter) {
		Configuration.borderCenter = borderCenter;
	}

	public static void setBorderDamage(int borderDamage) {
		Configuration.borderDamage = borderDamage;
	}

	public static void setBorderBuffer(int borderBuffer) {
		Configuration.borderBuffer = borderBuffer;
	}

	public static void setBorderWarningDistance(int borderWarningDistance) {
		Configuration.borderWarningDistance = borderWarningDistance;
	}

	public static void setBorderShrinkDuration(long borderShrinkDuration) {
		Configuration.borderShrinkDuration = borderShrinkDuration;
	}

	public static void setLootBags(boolean lootBags) {
		Configuration.lootBags = lootBags;
	}

	public static void setCutclean(boolean cutclean) {
		Configuration.cutclean = cutclean;
	}

	public static void setBloodgold(boolean bloodgold) {
		Configuration.bloodgold = bloodgold;
	}

	public static void setBlooddiamonds(boolean blooddiamonds) {
		Configuration.blooddiamonds = blooddiamonds;
	}

	public static void setGoldenHead(boolean goldenHead) {
		Configuration.goldenHead = goldenHead;
	}

	public static void setGoldLess(boolean goldLess) {
		Configuration.goldLess = goldLess;
	}

	public static void setRodless(boolean rodless) {
		Configuration.rodless = rodless;
	}

	public static void setFireless(boolean fireless) {
		Configuration.fireless = fireless;
	}

	public static void setShieldless(boolean shieldless) {
		Configuration.shieldless = shieldless;
	}

	public static void setTimber(boolean timber) {
		Configuration.timber = timber;
	}

	public static void setTeaminventory(boolean teaminventory) {
		Configuration.teaminventory = teaminventory;
	}

	public static void setDoubleOres(boolean doubleOres) {
		Configuration.doubleOres = doubleOres;
	}

	public static void setTripleOres(boolean tripleOres) {
		Configuration.tripleOres = tripleOres;
	}

	public static void setVeinminer(boolean veinminer) {
		Configuration.veinminer = veinminer;
	}

	public static void setNofurnace(boolean nofurnace) {
		Configuration.nofurnace = nofurnace;
	}

	public static void setNosprint(boolean nosprint) {
		Configuration.nosprint = nosprint;
	}

	public static void setBackpacks(boolean backpacks) {
		Configuration.backpacks = backpacks;
	}

	public static void setXtrapples(boolean xtrapples) {
		Configuration.xtrapples = xtrapples;
	}

	public static void setForeverDayAfter(int foreverDayAfter) {
		Configuration.foreverDayAfter = foreverDayAfter;
	}

	// Config Value Mutator Methods
	public static void updateString(String path, String value) {
		main.getConfig().set(path, value);
		main.saveConfig();
	}
	
	public static void updateBoolean(String path, boolean value) {
		main.getConfig().set(path, value);
		main.saveConfig();
	}
	
	public static void updateInt(String path, int value) {
		main.getConfig().set(path, value);
		main.saveConfig();
	}
	
	public static void updateLong(String path, long value) {
		main.getConfig().set(path, value);
		main.saveConfig();
	}
	
	public static void updateStringList(String path, List<String> value) {
		main.getConfig().set(path, value);
		main.saveConfig();
	}
	
	/**
	 * The settings items are rebuilt on every open, so the view reflects their current state.
	 */
	public static void setupSettingsView(Player p) {
		// Must run before the copy loop, because the loop reads the settingsItems array that this
		// call fills.
		main.loadSettingsItems();
		
		// Copies item i into slot i. The inventory has 27 slots, so settingsItems must hold at
		// most 27 entries. Slots past the array's length keep whatever was set earlier.
		for (int i = 0; i < main.settingsItems.length; i++) 
			settings.setItem(i, main.settingsItems[i].item);
		
		// Plays the level-up sound at the player's position, then opens the inventory, so the
		// sound comes with the view opening.
		p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		p.openInventory(settings);

	}

	public static void setupConfig() {
	}

	/**
	 * The getters from here on return the cached fields, except getTips, getTipsSize and
	 * getSpectatorEnabled, which read the config on every call.
	 */
	public static String getServerIP() {
		return server_ip;
	}

	public static int getBorderEndRadius() {
		return borderEnd;
	}

	public static boolean getNoFurnaceEnabled() {
		return nofurnace;
	}

	public static boolean getVeinminerEnabled() {
		return veinminer;
	}

	public static boolean getTimberEnabled() {
		return timber;
	}

	public static boolean getShieldLessEnabled() {
		return shieldless;
	}

	public static boolean getXtrAppleEnabled() {
		return xtrapples;
	}

	public static boolean getTeamInventoryEnabled() {
		return teaminventory;
	}

	public static boolean getNoSprintEnabled() {
		return nosprint;
	}

	public static boolean getCutcleanEnabled() {
		return cutclean;
	}

	public static boolean getBloodgoldEnabled() {
		return bloodgold;
	}

	public static boolean getBloodDiamondEnabled() {
		return blooddiamonds;
	}

	public static boolean getGoldlessEnabled() {
		return goldLess;
	}

	public static boolean getRodlessEnabled() {
		return rodless;
	}

	public static boolean getFirelessEnabled() {
		return fireless;
	}

	public static boolean getDoubleOresEnabled() {
		return doubleOres;
	}

	public static boolean getTripleOresEnabled() {
		return tripleOres;
	}

	public static int getForeverDayAfter() {
		return foreverDayAfter;
	}

	/**
	 * Reads the list from the config on each call, so edits saved through updateStringList show up
	 * here straight away.
	 */
	public static List<String> getTips() {
		return main.getConfig().getStringList("tips");
	}

	/**
	 * Reads the list again rather than reusing getTips, so it matches the config at the moment of
	 * the call.
	 */
	public static int getTipsSize() {
		return main.getConfig().getStringList("tips").size();
	}

	public static int getWorldBorderSize() {
		return borderSize;
	}
	
	public static boolean getLootBags() {
		return lootBags;
	}
	
	public static BorderCenter getWorldBorderCenter() {
		return borderCenter;
	}
	
	public static int getWorldBorderDamageAmount() {
		return borderDamage;
	}
	
	public static int getWorldBorderBufferAmount() {
		return borderBuffer;
	}
	
	public static int getWorldBorderWarningDistance() {
		return borderWarningDistance;
	}
	
	public static long getWorldBorderShrinkDuration() {
		return borderShrinkDuration;
	}

	/**
	 * Has no cached field, so it reflects the current config value, including changes written by
	 * updateBoolean.
	 */
	public static boolean getSpectatorEnabled() {
		return main.getConfig().getBoolean("spectatorEnabled");
	}

	public static int getMaxTeamSize() {
		return maxTeamSize;
	}

	public static int getGracePeriodDuration() {
		return gracePeriod;
	}

	public static boolean getTeamsEnabled() {
		return teams;
	}

	public static boolean getTeamJoining() {
		return teamJoining;
	}

	public static boolean getFriendlyFire() {
		return friendlyFire;
	}

	public static int getHealthBoostDuration() {
		return healthBoost;
	}

	public static boolean getBackpacksEnabled() {
		return backpacks;
	}

	public static boolean getGoldenHead() {
		return goldenHead;
	}

	/**
	 * Starts false on every class load, whatever the config holds.
	 */
	public static boolean getPvP() {
		return pvp;
	}

}
