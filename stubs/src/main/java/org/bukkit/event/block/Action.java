// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.event.block;

public enum Action {
    /**
     * Only right clicks here; Bukkit also has left-click and PHYSICAL actions.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
