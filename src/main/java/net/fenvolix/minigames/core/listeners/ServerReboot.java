/*
 * Runs a once-a-second countdown that broadcasts warnings and then shuts the server down through
 * MinigameCore. Clearing the rebooting flag cancels the countdown at its next tick.
 */
package net.fenvolix.minigames.core.listeners;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/**
 * Countdown reboot started by /gamesadmin rebooting [seconds]; cancelled by setRebooting(false)
 */
public class ServerReboot {

    @Getter @Setter
    private boolean rebooting;
    @Setter
    private int time = 60;
    private BukkitTask task;

    public void startReboot() {
        // rebooting must already be true, or the first tick cancels the countdown. A restart
        // cancels the old timer so only one counts down, but it keeps the current time.
        if (task != null) task.cancel();
        // The first tick comes after 1 tick, then the task repeats every 20 ticks, which is one
        // second at full speed.
        task = Schedulers.runTaskTimer(() -> {
            if (!rebooting) {
                task.cancel();
                task = null;
                broadcast("&aThe reboot has been cancelled.");
                return;
            }
            if (time <= 0) {
                task.cancel();
                task = null;
                broadcast("&cThe server is rebooting now!");
                MinigameCore.setDefaultReboot(true);
                MinigameCore.shutdown();
                return;
            }
            // With 90 seconds left, warnings appear at 60, 30, 15 and each second from 10 down to
            // 1.
            if (time % 60 == 0 || time == 30 || time == 15 || time <= 10) {
                broadcast("&7The server will reboot in &c" + time + " &7second" + (time != 1 ? "s" : "") + ".");
            }
            time--;
        }, 1, 20);
    }

    private static void broadcast(String message) {
        Bukkit.broadcastMessage(Utils.color(MinigameCore.getWarningPrefix() + message));
    }
}
