/*
 * Schedules this runnable through Schedulers and keeps the returned BukkitTask, so that it can be
 * cancelled later. Each run method first checks that no task is held, so an instance can be
 * scheduled only once. The two cancel methods differ only when nothing was scheduled.
 */
package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.scheduler.BukkitTask;

/**
 * A task like BukkitRunnable, scheduled for the core's plug-in.
 */
public abstract class CraftiRunnable implements Runnable {

    /**
     * Null until a run method stores the task. Cancelling does not clear it, so a cancelled
     * instance still counts as scheduled and cannot be started again.
     */
    private BukkitTask task;

    public BukkitTask runTaskLater(long delay) {
        checkNotStarted();
        return task = Schedulers.runTaskLater(this, delay);
    }

    public BukkitTask runTaskTimer(long delay, long period) {
        checkNotStarted();
        return task = Schedulers.runTaskTimer(this, delay, period);
    }

    public BukkitTask runTaskTimerAsynchronously(long delay, long period) {
        checkNotStarted();
        return task = Schedulers.runTaskTimerAsynchronously(this, delay, period);
    }

    /**
     * @throws IllegalStateException when the task was never started
     */
    public void cancel() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }

    /**
     * Unlike cancel(), this does nothing instead of throwing when no task was ever started.
     */
    public void cancelIfStarted() {
        if (task != null) task.cancel();
    }

    private void checkNotStarted() {
        if (task != null) throw new IllegalStateException("Already scheduled");
    }
}
