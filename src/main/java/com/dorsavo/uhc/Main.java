/*
 * Boots the UHC plugin. On enable it registers the three command executors and three listeners,
 * loads config.yml and the messages.yml prefix, prepares the world named "UHCWorld", and builds
 * the loot, backpack and settings items and the sixteen colour teams. Match-wide data is kept in
 * public static fields (state, inGamePlayers, tips, teams, TeamCount, instance), so other classes
 * can read it without holding a plugin reference. onEnable fixes the order of work: state is
 * PRIVATE while the world is set up and changes to ADMIN once setup has been called.
 */
package com.dorsavo.uhc;

import com.dorsavo.uhc.commands.AdminCommands;
import com.dorsavo.uhc.commands.Scenarios;
import com.dorsavo.uhc.commands.TeamInventory;
import com.dorsavo.uhc.match.Chat;
import com.dorsavo.uhc.match.Configuration;
import com.dorsavo.uhc.match.GameState;
import com.dorsavo.uhc.match.Item;
import com.dorsavo.uhc.match.Match;
import com.dorsavo.uhc.match.MatchWorld;
import com.dorsavo.uhc.match.PlayerEvents;
import com.dorsavo.uhc.match.ServerEvents;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin {

    /**
     * Set by loadTeams to the length of the teams array, which is 16 because it follows the color
     * array.
     */
    public static int TeamCount = 0;

    /**
     * onEnable sets this to PRIVATE before world setup and to ADMIN after MatchWorld.setupWorld
     * returns.
     */
    public static GameState state;
    public static List<Player> inGamePlayers = new ArrayList<Player>();

    /**
     * Has 20 slots, but loadItems fills only indices 0 to 4, plus 5 to 8 when backpacks are
     * enabled; every other slot stays null.
     */
    public Item items[];
    /**
     * Holds exactly 19 entries, indices 0 to 18, and loadSettingsItems fills every one of them.
     */
    public Item settingsItems[];

    public static String[] suggestions = new String[0];
    public static List<String> tips;

    /**
     * Both game-time counters start at zero.
     */
    public static int gameTimeMinutes;
    public static int gameTimeSeconds;

    /**
     * Index i gives team i+1 in loadTeams; for example color[0], AQUA, becomes team "AQUA" with
     * the prefix "[T1]".
     */
    public static ChatColor[] color =
            {
                    ChatColor.AQUA,
                    ChatColor.BLACK,
                    ChatColor.BLUE,
                    ChatColor.DARK_AQUA,
                    ChatColor.DARK_BLUE,
                    ChatColor.DARK_GRAY,
                    ChatColor.DARK_GREEN,
                    ChatColor.DARK_PURPLE,
                    ChatColor.DARK_RED,
                    ChatColor.GOLD,
                    ChatColor.GRAY,
                    ChatColor.GREEN,
                    ChatColor.LIGHT_PURPLE,
                    ChatColor.RED,
                    ChatColor.WHITE,
                    ChatColor.YELLOW
            };
    /**
     * Runs parallel to color, so teams[i] always carries color[i].
     */
    public static Team[] teams;

    /**
     * messages.yml is parsed into this field once, when the plugin object is constructed.
     */
    File f = new File("plugins/KnightUHC/messages.yml");
    FileConfiguration config = YamlConfiguration.loadConfiguration(f);

    /**
     * Converts the '&' codes to section-sign codes, so "&b&l" becomes aqua bold in console and
     * chat output; onEnable replaces it with message_prefix from messages.yml, where the file holds one.
     */
    public String prefix = ChatColor.translateAlternateColorCodes('&', "&b&l[KnightUHC]");

    /**
     * Assigned as the very first step of onEnable, so it is already set for every later step of
     * that method.
     */
    public static Main instance;

    @Override
    public void onEnable() {

        instance = this;
        this.onRegisterCommands();
        this.onRegisterEvents();

        // The state stays PRIVATE until the world has been set up a few lines below.
        Main.state = GameState.PRIVATE;

        // prefix still holds the hard-coded default here, because messages.yml is not read until
        // DataHandler.saveMessages runs further down.
        this.getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + " Creating new uhc world...");
        loadItems();

        // This local variable shadows the field f and points at config.yml, not at messages.yml.
        File f = new File("plugins/KnightUHC/config.yml");
        if (!f.exists()) {
            // saveDefaultConfig writes the config.yml bundled with the plugin only when the file
            // is absent. Otherwise the file on disk is loaded into getConfig().
            this.saveDefaultConfig();
        } else {
            try {
                this.getConfig().load(f);
            } catch (IOException | InvalidConfigurationException e) {
                // When the file fails to load, the error is printed and enabling continues with
                // whatever getConfig() already held.
                e.printStackTrace();
            }
        }

        // Creates or reloads messages.yml first, so getPrefix can read a prefix from the file; the
        // default prefix stays when the key is missing.
        DataHandler.saveMessages();
        if (DataHandler.getPrefix() != null) prefix = ChatColor.translateAlternateColorCodes('&', DataHandler.getPrefix());

        // Tips come from the "tips" list in config.yml, so the config has to be loaded before this
        // line runs.
        tips = this.getConfig().getStringList("tips");

        // Bukkit.getWorld returns null when no world of this name is loaded. The same name is
        // looked up again for the weather rule and for Match.setInfo.
        MatchWorld.setupWorld(Bukkit.getWorld("UHCWorld"));
        Main.state = GameState.ADMIN;

        this.getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + " The uhc world has been successfully created!");
        // Turning off the weather cycle keeps the weather in UHCWorld from changing on its own.
        Bukkit.getWorld("UHCWorld").setGameRule(GameRule.DO_WEATHER_CYCLE, false);

        // Teams are built before the match info. The settings items come last, so their lore reads
        // the Configuration values as they stand at the end of enabling.
        this.loadTeams();
        Match.setInfo(Bukkit.getWorld("UHCWorld"));
        this.loadSettingsItems();
    }

    @Override
    public void onDisable() {

    }

    public void onRegisterCommands() {

        // getCommand returns null for any name not declared in plugin.yml, so these three names
        // must match that file.
        this.getCommand("uhc").setExecutor(new AdminCommands());
        this.getCommand("scenarios").setExecutor(new Scenarios(this));
        this.getCommand("bp").setExecutor(new TeamInventory());
    }

    public void onRegisterEvents() {

        Bukkit.getPluginManager().registerEvents(new PlayerEvents(), this);
        Bukkit.getPluginManager().registerEvents(new Chat(this), this);
        Bukkit.getPluginManager().registerEvents(new ServerEvents(this), this);
    }

    /**
     * Loot bags take indices 0 to 4. The four backpacks take 5 to 8, and each backpack's ItemStack
     * also serves as the result of its crafting recipe.
     */
    public void loadItems() {

        items = new Item[20];

        items[0] = new Item("Common Lootbag", 1, new ItemStack(Material.STICK), 0, null, 1);
        items[1] = new Item("Uncommon Lootbag", 1, new ItemStack(Material.STICK), 0, null, 2);
        items[2] = new Item("Rare Lootbag", 1, new ItemStack(Material.STICK), 0, null, 3);
        items[3] = new Item("Epic Lootbag", 1, new ItemStack(Material.STICK), 0, null, 4);
        items[4] = new Item("Legendery Lootbag", 1, new ItemStack(Material.STICK), 0, null, 5);

        // The backpack items and recipes exist only when backpacks are enabled at the moment
        // loadItems runs. Otherwise slots 5 to 8 stay null.
        if (Configuration.getBackpacksEnabled() == true) {

            ShapedRecipe sr = null;

            items[5] = new Item("Leather Backpack", 1, new ItemStack(Material.STICK), 0, null, 6);
            // The recipe key is namespaced under "minecraft" with the ids sr1 to sr4. Its result
            // is the stack built by the matching Item.
            sr = new ShapedRecipe(NamespacedKey.minecraft("sr1"), items[5].item);
            // Three rows of "AAA" fill the whole 3x3 grid, so crafting takes nine leather.
            sr.shape("AAA", "AAA", "AAA");

            sr.setIngredient('A', Material.LEATHER);
            Bukkit.addRecipe(sr);

            items[6] = new Item("Iron Backpack", 1, new ItemStack(Material.STICK), 0, null, 7);
            sr = new ShapedRecipe(NamespacedKey.minecraft("sr2"), items[6].item);
            // "ABA" in the middle row puts one leather in the centre with eight ingots around it.
            // The gold and diamond backpacks below use the same layout.
            sr.shape("AAA", "ABA", "AAA");

            sr.setIngredient('A', Material.IRON_INGOT);
            sr.setIngredient('B', Material.LEATHER);
            Bukkit.addRecipe(sr);

            items[7] = new Item("Gold Backpack", 1, new ItemStack(Material.STICK), 0, null, 8);
            sr = new ShapedRecipe(NamespacedKey.minecraft("sr3"), items[7].item);
            sr.shape("AAA", "ABA", "AAA");

            sr.setIngredient('A', Material.GOLD_INGOT);
            sr.setIngredient('B', Material.LEATHER);
            Bukkit.addRecipe(sr);

            items[8] = new Item("Diamond Backpack", 1, new ItemStack(Material.STICK), 0, null, 9);
            sr = new ShapedRecipe(NamespacedKey.minecraft("sr4"), items[8].item);
            sr.shape("AAA", "ABA", "AAA");

            sr.setIngredient('A', Material.DIAMOND);
            sr.setIngredient('B', Material.LEATHER);
            Bukkit.addRecipe(sr);
        }

    }

    /**
     * Each entry's first lore line shows the current setting in red, and the lines after it are
     * gray descriptions. The text is concatenated once, so the lore does not follow later
     * configuration changes unless this method runs again.
     */
    public void loadSettingsItems() {

        settingsItems = new Item[19];

        ArrayList<String> lore1 = new ArrayList<>();
        lore1.add(0, ChatColor.RED + "Enabled: " + Configuration.getLootBags());
        lore1.add(1, ChatColor.GRAY + "You get lootbags from animals, monsters");
        lore1.add(2, ChatColor.GRAY + "and legendery lootbag from players.");
        settingsItems[0] = new Item("Lootbags", 1, new ItemStack(Material.STICK), 1, lore1, 5);

        ArrayList<String> lore2 = new ArrayList<>();
        lore2.add(0, ChatColor.RED + "Enabled: " + Configuration.getCutcleanEnabled());
        lore2.add(1, ChatColor.GRAY + "Food and ores are already cooked/melted.");
        settingsItems[1] = new Item("Cutclean", 1, new ItemStack(Material.IRON_INGOT), 1, lore2, 1);

        ArrayList<String> lore3 = new ArrayList<>();
        lore3.add(0, ChatColor.RED + "Enabled: " + Configuration.getBloodgoldEnabled());
        lore3.add(1, ChatColor.GRAY + "You got half heart of damage if you mine it.");
        settingsItems[2] = new Item("Bloodgold", 1, new ItemStack(Material.GOLD_INGOT), 1, lore3, 1);

        ArrayList<String> lore4 = new ArrayList<>();
        lore4.add(0, ChatColor.RED + "Enabled: " + Configuration.getBloodDiamondEnabled());
        lore4.add(1, ChatColor.GRAY + "You got one heart of damage if you mine it.");
        settingsItems[3] = new Item("BloodDiamonds", 1, new ItemStack(Material.DIAMOND), 1, lore4, 1);

        ArrayList<String> lore5 = new ArrayList<>();
        lore5.add(0, ChatColor.RED + "Enabled: " + Configuration.getGoldlessEnabled());
        lore5.add(1, ChatColor.GRAY + "You can't mine gold ore.");
        settingsItems[4] = new Item("Goldless", 1, new ItemStack(Material.GOLD_ORE), 1, lore5, 1);

        ArrayList<String> lore6 = new ArrayList<>();
        lore6.add(0, ChatColor.RED + "Enabled: " + Configuration.getRodlessEnabled());
        lore6.add(1, ChatColor.GRAY + "You can't craft fishing rods.");
        settingsItems[5] = new Item("Rodless", 1, new ItemStack(Material.FISHING_ROD), 1, lore6, 1);

        ArrayList<String> lore7 = new ArrayList<>();
        lore7.add(0, ChatColor.RED + "Enabled: " + Configuration.getGoldenHead());
        lore7.add(1, ChatColor.GRAY + "You got golden apple when you kill a player.");
        settingsItems[6] = new Item("Golden Head", 1, new ItemStack(Material.GOLDEN_APPLE), 1, lore7, 1);

        ArrayList<String> lore8 = new ArrayList<>();
        lore8.add(0, ChatColor.RED + "Enabled: " + Configuration.getFirelessEnabled());
        lore8.add(1, ChatColor.GRAY + "You don't get damage from fire.");
        settingsItems[7] = new Item("Fireless", 1, new ItemStack(Material.LAVA_BUCKET), 1, lore8, 1);

        ArrayList<String> lore9 = new ArrayList<>();
        lore9.add(0, ChatColor.RED + "Enabled: " + Configuration.getDoubleOresEnabled());
        lore9.add(1, ChatColor.GRAY + "You got 2 ores/ingots from one ore.");
        settingsItems[8] = new Item("Double Ores", 1, new ItemStack(Material.IRON_PICKAXE), 1, lore9, 1);

        ArrayList<String> lore10 = new ArrayList<>();
        lore10.add(0, ChatColor.RED + "Enabled: " + Configuration.getTripleOresEnabled());
        lore10.add(1, ChatColor.GRAY + "You got 3 ores/ingots from one ore.");
        settingsItems[9] = new Item("Triple Ores", 1, new ItemStack(Material.DIAMOND_PICKAXE), 1, lore10, 1);

        ArrayList<String> lore11 = new ArrayList<>();
        // The single border size is printed for both axes; a size of 1000 shows as "1000 x 1000".
        lore11.add(0, ChatColor.RED + "Size: " + Configuration.getWorldBorderSize()  + " x " + Configuration.getWorldBorderSize());
        // The shrink duration is divided by 60 for display in minutes; for example, 3600 shows as
        // "60 minutes".
        lore11.add(1, ChatColor.RED + "Shrink Duration: " + Configuration.getWorldBorderShrinkDuration() / 60 + " minutes");
        // The center is shown as its X and Z only, read from the Location-like value returned by
        // the configuration.
        lore11.add(2, ChatColor.RED + "Center: X: " + Configuration.getWorldBorderCenter().getX() + " Z: " + Configuration.getWorldBorderCenter().getZ());
        lore11.add(3, ChatColor.RED + "Buffer: " + Configuration.getWorldBorderBufferAmount());
        lore11.add(4, ChatColor.RED + "Damage: " + Configuration.getWorldBorderDamageAmount());
        lore11.add(5, ChatColor.RED + "Warning Distance: " + Configuration.getWorldBorderWarningDistance());
        settingsItems[10] = new Item("WorldBorder", 1, new ItemStack(Material.BARRIER), 1, lore11, 1);

        ArrayList<String> lore12 = new ArrayList<>();
        lore12.add(0, ChatColor.RED + "Enabled: " + Configuration.getNoFurnaceEnabled());
        lore12.add(1, ChatColor.GRAY + "Furnace can't be crafted.");
        settingsItems[11] = new Item("NoFurnace", 1, new ItemStack(Material.FURNACE), 1, lore12, 1);

        ArrayList<String> lore13 = new ArrayList<>();
        lore13.add(0, ChatColor.RED + "Enabled: " + Configuration.getNoSprintEnabled());
        lore13.add(1, ChatColor.GRAY + "Food levels are low, you can't sprint.");
        settingsItems[12] = new Item("NoSprint", 1, new ItemStack(Material.COOKED_BEEF), 1, lore13, 1);

        ArrayList<String> lore14 = new ArrayList<>();
        lore14.add(0, ChatColor.RED + "Enabled: " + Configuration.getBackpacksEnabled());
        lore14.add(1, ChatColor.GRAY + "Used to store items.");
        settingsItems[13] = new Item("Backpacks", 1, new ItemStack(Material.STICK), 1, lore14, 6);

        ArrayList<String> lore15 = new ArrayList<>();
        lore15.add(0, ChatColor.RED + "Enabled: " + Configuration.getXtrAppleEnabled());
        lore15.add(1, ChatColor.GRAY + "Apple drop chance increased by 40%.");
        settingsItems[14] = new Item("XtrApples", 1, new ItemStack(Material.APPLE), 1, lore15, 6);

        ArrayList<String> lore16 = new ArrayList<>();
        lore16.add(0, ChatColor.RED + "Enabled: " + Configuration.getTeamInventoryEnabled());
        lore16.add(1, ChatColor.GRAY + "Team inventory. /bp to open.");
        settingsItems[15] = new Item("Team Inventory", 1, new ItemStack(Material.STICK), 1, lore16, 7);

        ArrayList<String> lore17 = new ArrayList<>();
        lore17.add(0, ChatColor.RED + "Enabled: " + Configuration.getShieldLessEnabled());
        lore17.add(1, ChatColor.GRAY + "Shield can't be crafted.");
        settingsItems[16] = new Item("Shieldless", 1, new ItemStack(Material.SHIELD), 1, lore17, 7);

        ArrayList<String> lore18 = new ArrayList<>();
        lore18.add(0, ChatColor.RED + "Enabled: " + Configuration.getTimberEnabled());
        lore18.add(1, ChatColor.GRAY + "Wood logs immediately breaks.");
        settingsItems[17] = new Item("Timber", 1, new ItemStack(Material.OAK_LOG), 1, lore18, 7);

        ArrayList<String> lore19 = new ArrayList<>();
        lore19.add(0, ChatColor.RED + "Enabled: " + Configuration.getVeinminerEnabled());
        lore19.add(1, ChatColor.GRAY + "Immediately break blocks.");
        settingsItems[18] = new Item("Veinminer", 1, new ItemStack(Material.GOLDEN_PICKAXE), 1, lore19, 7);

    }

    /**
     * Builds the teams on a brand-new scoreboard from the ScoreboardManager, one team per colour,
     * each named after its ChatColor constant.
     */
    public void loadTeams() {

        ScoreboardManager m = Bukkit.getScoreboardManager();
        Scoreboard board = m.getNewScoreboard();

        teams = new Team[color.length];
        TeamCount = teams.length;

        for (int i = 0; i < teams.length; i++) {

            // An existing team with this name is reused. Otherwise one is registered, which keeps
            // registerNewTeam from being called twice for the same name.
            if (board.getTeam(color[i].name()) == null) {
                teams[i] = board.registerNewTeam(color[i].name());
            } else {
                teams[i] = board.getTeam(color[i].name());
            }
            // Team numbers start at 1 for display; for example, i = 2 (BLUE) gives the blue prefix
            // and display name "[T3]".
            int num = i + 1;
            teams[i].setPrefix(color[i] + "[T" + num + "]");
            teams[i].setDisplayName(color[i] + "[T" + num + "]");
            teams[i].setColor(color[i]);

            // Any entries already on the team are removed, so every team starts empty after
            // loadTeams.
            if(teams[i].getEntries().size() > 0)
            {
                for(String s : teams[i].getEntries())
                {
                    teams[i].removeEntry(s);
                }
            }
        }
    }
}
