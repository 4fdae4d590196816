// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Static access to the one running server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }

    public static boolean addRecipe(Recipe recipe) {
        return server.addRecipe(recipe);
    }

    public static int broadcastMessage(String message) {
        Collection<Player> players = getOnlinePlayers();
        // Only online players get the message here; Bukkit also sends it to the console.
        for (Player p : players) {
            p.sendMessage(message);
        }
        return players.size();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        // The owner is ignored here; in Bukkit it becomes the inventory's holder.
        return new Inventory(size, title);
    }

    public static Inventory createInventory(Player owner, int size) {
        return new Inventory(size, "Chest");
    }
}
