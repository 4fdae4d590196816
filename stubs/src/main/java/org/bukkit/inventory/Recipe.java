// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.inventory;

public class Recipe {
    private final ItemStack result;

    public Recipe(ItemStack result) {
        this.result = result.clone();
    }

    public ItemStack getResult() {
        return result.clone();
    }
}
