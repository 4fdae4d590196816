// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** A 3x3 recipe: each character of the shape stands for its ingredient, a space for nothing. */
public class ShapedRecipe extends Recipe {
    private String[] rows = new String[0];
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        super(result);
    }

    public ShapedRecipe shape(String... shape) {
        // Unchecked here; Bukkit rejects an empty shape or one beyond 3x3.
        rows = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    /** Whether a 3x3 grid, row by row with null for an empty slot, is laid out as this recipe. */
    public boolean matches(Material[] grid) {
        for (int i = 0; i < 9; i++) {
            String row = i / 3 < rows.length ? rows[i / 3] : "";
            Material wanted = i % 3 < row.length() ? ingredients.get(row.charAt(i % 3)) : null;
            if (wanted != grid[i]) {
                return false;
            }
        }
        return true;
    }
}
