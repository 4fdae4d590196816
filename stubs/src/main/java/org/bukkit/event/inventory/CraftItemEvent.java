// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final List<HumanEntity> viewers;
    private Result result = Result.DEFAULT;

    public CraftItemEvent(Recipe recipe, List<HumanEntity> viewers) {
        this.recipe = recipe;
        this.viewers = viewers;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Separate from setCancelled here, unlike Bukkit, where DENY and cancelling are the same
     * state.
     */
    public void setResult(Result result) {
        this.result = result;
    }
}
