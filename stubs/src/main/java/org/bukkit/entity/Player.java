// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** An online player; what it receives is printed as "NAME <- TEXT", colour codes stripped. */
public class Player extends HumanEntity {
    private final String name;
    private final boolean op;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private boolean sneaking;
    private boolean invulnerable;
    private int foodLevel = 20;
    private String listName;
    private String resourcePack;
    private Scoreboard scoreboard;

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
        this.listName = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " <- " + ChatColor.stripColor(message));
    }

    public boolean isOp() {
        return op;
    }

    /** An operator has every permission, anyone else none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    /** The player leaves at once: the quit event runs and the player is no longer online. */
    public void kickPlayer(String reason) {
        System.out.println(name + " kicked: " + ChatColor.stripColor(reason));
        Bukkit.getServer().quit(this);
    }

    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().contains(this);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /**
     * Ignored here; Bukkit sets the player's total experience.
     */
    public void setTotalExperience(int exp) {
    }

    public String getPlayerListName() {
        return listName;
    }

    public void setPlayerListName(String listName) {
        this.listName = listName;
    }

    public String getResourcePack() {
        return resourcePack;
    }

    public void setResourcePack(String url) {
        resourcePack = url;
    }

    public Scoreboard getScoreboard() {
        // Null until set here; Bukkit gives a player with no scoreboard of its own the server's
        // main scoreboard.
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /**
     * No time passes for effects here, so they stay until removed; in Bukkit they end when their
     * duration runs out.
     */
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }
}
