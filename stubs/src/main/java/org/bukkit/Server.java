// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server's state: worlds, online players, commands, recipes, events and the scheduler. */
public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, Location> lastLocations = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public Server() {
        createWorld("world");
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public World getWorld(String name) {
        for (World w : worlds) {
            if (w.getName().equals(name)) {
                return w;
            }
        }
        return null;
    }

    public World createWorld(String name) {
        World w = getWorld(name);
        if (w == null) {
            w = new World(name);
            worlds.add(w);
        }
        return w;
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** A copy, so that a player who leaves does not break a loop over it. */
    public List<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public Player getPlayer(String name) {
        // Only a whole name matches here, ignoring case; Bukkit also falls back to an online name
        // that starts with the given text.
        for (Player p : players) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** A new player appears at the spawn of "world"; one who left comes back where they were. */
    public Player join(String name, boolean op) {
        Location at = lastLocations.getOrDefault(name, new Location(getWorld("world"), 0, 64, 0));
        Player p = new Player(name, op, at);
        players.add(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(Player p) {
        if (!players.contains(p)) {
            return;
        }
        pluginManager.callEvent(new PlayerQuitEvent(p));
        players.remove(p);
        lastLocations.put(p.getName(), p.getLocation());
    }

    public void tick() {
        for (World w : worlds) {
            w.getWorldBorder().tick();
        }
        scheduler.tick();
    }
}
