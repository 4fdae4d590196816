// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Slots of item stacks. The inventory keeps its own copy of a stack that it is given; a stack read
 * from it is the stored one, and a stack of amount 0 leaves its slot empty.
 */
public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    /** Null for an empty slot. */
    public ItemStack getItem(int index) {
        ItemStack item = slots[index];
        if (item != null && (item.getAmount() <= 0 || item.getType() == Material.AIR)) {
            slots[index] = null;
        }
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    /** A shorter array empties the remaining slots. */
    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    /** Adds to a stack of the same kind, else to the first empty slot; false where none is left. */
    public boolean addItem(ItemStack item) {
        int empty = -1;
        for (int i = 0; i < slots.length; i++) {
            ItemStack stored = getItem(i);
            if (stored != null && stored.isSimilar(item)) {
                // Merges with no stack-size cap, unlike Bukkit, which fills stacks only to their
                // maximum and returns the leftovers.
                stored.setAmount(stored.getAmount() + item.getAmount());
                return true;
            }
            if (stored == null && empty < 0) {
                empty = i;
            }
        }
        if (empty >= 0) {
            setItem(empty, item);
        }
        return empty >= 0;
    }

    public void clear() {
        setContents(new ItemStack[0]);
    }
}
