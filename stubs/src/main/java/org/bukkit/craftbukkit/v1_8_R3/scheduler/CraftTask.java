/* Stand-in for CraftBukkit 1.8.8's CraftTask: one scheduled task of the stand-in scheduler. */
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {
    private final CraftScheduler scheduler;
    private final Plugin plugin;
    final Runnable task;
    private final int id;
    final long period;
    private final boolean sync;
    volatile boolean cancelled;
    long nextRun;

    CraftTask(CraftScheduler scheduler, Plugin plugin, Runnable task, int id, long period, boolean sync) {
        this.scheduler = scheduler;
        this.plugin = plugin;
        this.task = task;
        this.id = id;
        this.period = period;
        this.sync = sync;
    }

    @Override
    public int getTaskId() {
        return id;
    }

    @Override
    public Plugin getOwner() {
        return plugin;
    }

    @Override
    public boolean isSync() {
        return sync;
    }

    @Override
    public void cancel() {
        scheduler.cancelTask(id);
    }
}
