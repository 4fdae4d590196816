// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.event;

/**
 * Every event here has a cancelled flag, unlike Bukkit, where only Cancellable events do.
 */
public class Event {
    public enum Result {
        DENY, DEFAULT
    }

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
