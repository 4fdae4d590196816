// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** A task that runs on server ticks: first after delay ticks (the next tick for 0), then every period ticks. */
public abstract class BukkitRunnable implements Runnable {
    JavaPlugin plugin;
    long nextRun;
    long period;
    boolean cancelled;

    public void runTaskTimer(JavaPlugin owner, long delay, long period) {
        this.plugin = owner;
        this.period = Math.max(1, period);
        Bukkit.getScheduler().schedule(this, delay);
    }

    public void runTaskLater(JavaPlugin owner, long delay) {
        this.plugin = owner;
        this.period = 0;
        Bukkit.getScheduler().schedule(this, delay);
    }

    public void cancel() {
        // Works before scheduling here; Bukkit throws IllegalStateException for a task never
        // scheduled.
        cancelled = true;
    }
}
