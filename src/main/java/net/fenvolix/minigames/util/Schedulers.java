/*
 * Thin static wrappers over the Bukkit scheduler that register every task under the plugin
 * returned by API.getJavaPlugin(), so callers never pass a plugin themselves. Delays and repeat
 * periods are in server ticks; the asynchronous variants run off the main server thread, the rest
 * run on it.
 */
package net.fenvolix.minigames.util;

import net.fenvolix.minigames.api.API;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public class Schedulers {

    public static BukkitTask runTaskTimer(Runnable runnable, long delay, long repeat) {
        return Bukkit.getScheduler().runTaskTimer(API.getJavaPlugin(), runnable, delay, repeat);
    }

    public static BukkitTask runTaskTimerAsynchronously(Runnable runnable, long delay, long repeat) {
        return Bukkit.getScheduler().runTaskTimerAsynchronously(API.getJavaPlugin(), runnable, delay, repeat);
    }


    public static BukkitTask runTaskLater(Runnable runnable, long delay) {
        return Bukkit.getScheduler().runTaskLater(API.getJavaPlugin(), runnable, delay);
    }

    public static BukkitTask runTaskLaterAsynchronously(Runnable runnable, long delay) {
        return Bukkit.getScheduler().runTaskLaterAsynchronously(API.getJavaPlugin(), runnable, delay);
    }

    public static BukkitTask runTaskAsynchronously(Runnable runnable) {
        return Bukkit.getScheduler().runTaskAsynchronously(API.getJavaPlugin(), runnable);
    }

    /**
     * Returns a numeric task id rather than a BukkitTask, and that id is the value cancelTask
     * expects.
     */
    public static int scheduleSyncDelayedTask(Runnable runnable, int delay) {
        return Bukkit.getScheduler().scheduleSyncDelayedTask(API.getJavaPlugin(), runnable, delay);
    }

    public static BukkitTask runTask(Runnable runnable) {
        return Bukkit.getScheduler().runTask(API.getJavaPlugin(), runnable);
    }

    public static void cancelTask(int taskId) {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
