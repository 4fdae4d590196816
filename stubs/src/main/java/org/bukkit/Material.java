// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit;

/** The materials that the plug-in names, and AIR. */
public enum Material {
    AIR, BARRIER, STICK, LEATHER, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, COAL, APPLE, GOLDEN_APPLE,
    COOKED_BEEF, LAVA_BUCKET, FISHING_ROD, FURNACE, SHIELD, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE,
    IRON_ORE, GOLD_ORE, DIAMOND_ORE, COAL_ORE, EMERALD_ORE,
    OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG,
    OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, JUNGLE_LEAVES, ACACIA_LEAVES, DARK_OAK_LEAVES;

    /** Null for a name that is no material. */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
