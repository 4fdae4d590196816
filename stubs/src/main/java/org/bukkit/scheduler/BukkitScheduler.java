// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long currentTick;

    void schedule(BukkitRunnable task, long delay) {
        task.nextRun = currentTick + Math.max(1, delay);
        tasks.add(task);
    }

    public void cancelTasks(JavaPlugin plugin) {
        for (BukkitRunnable task : tasks) {
            if (task.plugin == plugin) {
                task.cancel();
            }
        }
    }

    /** One server tick: runs each task that is due; an exception in one is printed. */
    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) {
                continue;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (task.period > 0) {
                task.nextRun = currentTick + task.period;
            } else {
                task.cancel();
            }
        }
        tasks.removeIf(t -> t.cancelled);
    }
}
