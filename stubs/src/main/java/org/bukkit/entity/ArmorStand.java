// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    /**
     * Ignored; Bukkit hides the stand.
     */
    public void setVisible(boolean visible) {
    }
}
