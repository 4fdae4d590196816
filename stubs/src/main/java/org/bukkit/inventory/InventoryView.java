// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    /** Null when only the player's own inventory is shown. */
    public Inventory getTopInventory() {
        // Null here where Bukkit gives the player's crafting inventory.
        return top;
    }

    public String getTitle() {
        return top == null ? "Crafting" : top.getTitle();
    }
}
