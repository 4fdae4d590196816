// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND, PLAYER, SHEEP, CHICKEN, COW, DONKEY, PIG, HORSE, ZOMBIE, SPIDER, SKELETON, CAVE_SPIDER, CREEPER
}
