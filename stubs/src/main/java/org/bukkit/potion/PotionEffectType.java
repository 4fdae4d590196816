// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.potion;

public enum PotionEffectType {
    SATURATION, DAMAGE_RESISTANCE, REGENERATION, HEALTH_BOOST, FIRE_RESISTANCE
}
