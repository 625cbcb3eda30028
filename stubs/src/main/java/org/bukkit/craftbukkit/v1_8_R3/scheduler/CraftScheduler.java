/*
 * Stand-in for CraftBukkit 1.8.8's CraftScheduler: tasks are due by tick number; the server's main thread calls
 * mainThreadHeartbeat once per tick, which runs the due sync tasks there and hands the due async ones to a pool.
 */
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Each schedule call checks the plugin and runnable, turns a period of 0 into 1 and any period
 * below -1 into -1 (run once), clamps a negative delay to 0, and files the task both in the id map
 * and in a queue ordered by due tick, then id. The delay counts from the tick of the last
 * heartbeat: a task scheduled with delay 20 and period 5 after heartbeat 100 first runs at
 * heartbeat 120, then at 125. Cancelling only removes the task from the map and flags it, so its
 * queue entry is dropped when it next comes due.
 */
public class CraftScheduler implements BukkitScheduler {
    private final AtomicInteger ids = new AtomicInteger(1);
    private final AtomicInteger threads = new AtomicInteger(1);
    private final PriorityQueue<CraftTask> queue = new PriorityQueue<>(
            Comparator.comparingLong((CraftTask t) -> t.nextRun).thenComparingInt(CraftTask::getTaskId));
    private final Map<Integer, CraftTask> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Craft Scheduler Thread - " + threads.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    private synchronized CraftTask schedule(Plugin plugin, Runnable runnable, long delay, long period, boolean sync) {
        if (plugin == null)
            throw new IllegalArgumentException("Plugin cannot be null");
        if (runnable == null)
            throw new IllegalArgumentException("Task cannot be null");
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        CraftTask task = new CraftTask(this, plugin, runnable, ids.getAndIncrement(), period == 0 ? 1 : Math.max(period, -1), sync);
        task.nextRun = currentTick + Math.max(delay, 0);
        tasks.put(task.getTaskId(), task);
        queue.add(task);
        return task;
    }

    /** Runs the sync tasks due by this tick (tasks they schedule wait for a later tick) and starts the due async ones. */
    public void mainThreadHeartbeat(long tick) {
        List<CraftTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick = tick;
            while (!queue.isEmpty() && queue.peek().nextRun <= tick)
                due.add(queue.poll());
        }
        for (CraftTask task : due) {
            if (task.cancelled)
                continue;
            if (task.isSync())
                run(task);
            else
                executor.execute(() -> run(task));
            synchronized (this) {
                if (task.period > 0 && !task.cancelled) {
                    task.nextRun = tick + task.period;
                    queue.add(task);
                } else if (task.period <= 0)
                    tasks.remove(task.getTaskId());
            }
        }
    }

    private void run(CraftTask task) {
        try {
            task.task.run();
        } catch (Throwable ex) {
            Bukkit.getLogger().log(Level.WARNING, "Task #" + task.getTaskId() + " for "
                    + task.getOwner().getDescription().getFullName() + " generated an exception", ex);
        }
    }

    /** Stops the async pool, letting running tasks finish for a few seconds. */
    public void shutdown() {
        executor.shutdown();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1, true).getTaskId();
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncDelayedTask(plugin, task, 0);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, true).getTaskId();
    }

    @Override
    public void cancelTask(int taskId) {
        CraftTask task = tasks.remove(taskId);
        if (task != null)
            task.cancelled = true;
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (CraftTask task : tasks.values())
            if (task.getOwner() == plugin)
                cancelTask(task.getTaskId());
    }

    @Override
    public boolean isQueued(int taskId) {
        return tasks.containsKey(taskId);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1, true);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1, false);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1, true);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1, false);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, true);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, false);
    }
}
