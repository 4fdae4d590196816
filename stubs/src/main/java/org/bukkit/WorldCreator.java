// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) {
        this.name = name;
    }

    public WorldCreator generateStructures(boolean generate) {
        // Ignored, unlike Bukkit.
        return this;
    }

    /** The loaded world of that name, or a new empty one. */
    public World createWorld() {
        return Bukkit.getServer().createWorld(name);
    }
}
