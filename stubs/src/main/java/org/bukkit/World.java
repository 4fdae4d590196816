// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/** A world of blocks (AIR where none was set), entities and dropped items. */
public class World {
    /** An item lying in the world until picked up. */
    public record Drop(Location location, ItemStack item) {
    }

    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Drop> drops = new ArrayList<>();
    private final Map<String, Object> gameRules = new TreeMap<>();
    private final WorldBorder border = new WorldBorder();
    private boolean pvp = true;
    private long time;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        gameRules.put(rule.getName(), value);
        return true;
    }

    public Map<String, Object> getGameRules() {
        return gameRules;
    }

    public WorldBorder getWorldBorder() {
        return border;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    /**
     * Loads nothing and returns nothing; Bukkit returns the loaded chunk.
     */
    public void getChunkAt(int x, int z) {
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location l) {
        return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(x + "," + y + "," + z);
        } else {
            blocks.put(x + "," + y + "," + z, type);
        }
    }

    /** A copy, so that entities can be removed while it is walked. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity spawnEntity(Location l, EntityType type) {
        // Every type but ARMOR_STAND is a plain LivingEntity, unlike Bukkit's typed subclasses.
        Entity e = type == EntityType.ARMOR_STAND ? new ArmorStand(l) : new LivingEntity(type, l);
        entities.add(e);
        return e;
    }

    public void removeEntity(Entity e) {
        entities.remove(e);
    }

    /** The world keeps its own copy of the stack. */
    public void dropItemNaturally(Location l, ItemStack item) {
        drops.add(new Drop(l, item.clone()));
    }

    public List<Drop> getDrops() {
        return drops;
    }
}
