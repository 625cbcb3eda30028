package net.fenvolix.minigames.api.user.types;

import java.util.UUID;
import java.util.function.Function;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

/**
 * This class determines all functionality provided user data
 * loading and saving
 */
public interface UserDataLoad extends User {

    /**
     * Called in the asynchronous data loading, here is where the player should load
     * data from the database.
     *
     * @param loader   The WaitingLoader behind the mechanic
     */
    void load(WaitingLoader loader);

    /**
     * Called after all loadables were fetched (See @load())
     *
     * @param player The player that is now loaded
     */
    void completeSetup(Player player);

    /**
     * Optional login event handler
     */
    default void handleLoginEvent(PlayerLoginEvent e, Player player, Function<UUID, Void> add) {

    }

    /**
     * Optional join event handler
     */
    default void handleJoinEvent(PlayerJoinEvent e, Player player) {

    }

    /**
     * Saves player's data synchronously.
     */
    void saveSync();

    /**
     * Schedules a save after 40 ticks, unless one is already pending
     */
    default void safeSave() {
        // The "spam-safe-save" marker doubles as a pending flag: MAX_VALUE while a save is
        // scheduled, 0 when none is. Repeated calls within the 40 ticks therefore collapse into
        // one save.
        if (getLastTickedRaw("spam-safe-save") == 0) {
            setLastTicked("spam-safe-save", Long.MAX_VALUE);
            Schedulers.runTaskLater(() -> {
                // If the user is offline or isSaving is false when the task runs, the marker stays
                // at MAX_VALUE. Later calls then schedule nothing until something resets it.
                if(isOnline() && isSaving()) {
                    save();
                    setLastTicked("spam-safe-save", 0);
                }
            }, 40L);
        }
    }

    /**
     * Saves all data updated in the save method
     */
    void save();

    default void saveWithCallback(Runnable allDataSaved) {
        // The callback runs on the same worker thread after saveSync returns. If saveSync throws,
        // the callback never runs.
        Schedulers.runTaskAsynchronously(() -> {
            saveSync();
            allDataSaved.run();
        });
    }

    boolean isSaving();

    void setSaving(boolean saving);

}
