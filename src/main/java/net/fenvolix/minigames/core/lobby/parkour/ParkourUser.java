/*
 * Player-side view of parkour: accessors hold the current run (parkour, checkpoint, start time,
 * repeating task), and default methods forward each action to the ParkourAPI held by
 * ParkourHandler, passing this user along. Fastest times are kept in the parkour's Stat rather
 * than in fields of the user.
 */
package net.fenvolix.minigames.core.lobby.parkour;

import com.google.gson.JsonSyntaxException;

import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.block.Block;
import org.bukkit.scheduler.BukkitTask;

public interface ParkourUser extends GameUser, StatsUser {

    boolean isParkouring();

    void setParkouring(boolean isParkouring);

    Parkour getParkour();

    void setParkour(Parkour parkour);

    LazyLocation getCheckpoint();

    void setCheckpoint(LazyLocation checkpoint);

    Long getStartTime();

    void setStartTime(Long startTime);

    BukkitTask getParkourTask();

    void setParkourTask(BukkitTask parkourTask);

    /**
     * Returns 0 when the parkour has no Stat; otherwise the stat's total value exactly as stored.
     */
    default int getFastestTime(Parkour parkour) {
        if (parkour.getStat() == null) {
            return 0;
        }
        return getTotalValue(parkour.getStat());
    }

    default void setFastestTime(Parkour parkour, int fastestTime) {
        if (parkour.getStat() == null) {
            System.out.println("[PARKOUR-LOG] Parkour stat is not defined. Please set up one in the parkour config.");
            return;
        }
        // The time is stored negated, so a run of 5000 is written as -5000.
        setStat(parkour.getStat(), fastestTime * (-1));
    }

    /**
     * Always true here; implementors can override it to refuse parkour.
     */
    default boolean canParkour() {
        return true;
    }

    default void startParkour(Parkour start) {
        ParkourHandler.getParkourAPI().startParkour(start, this);
    }

    default void completeParkour() {
        ParkourHandler.getParkourAPI().completeParkour(this);
    }

    default void forceCompleteParkour() {
        ParkourHandler.getParkourAPI().completeParkour(this, true);
    }

    default void stopParkour() {
        ParkourHandler.getParkourAPI().stopParkour(this);
    }

    default void setCheckpointBlock(Block clickedBlock) {
        ParkourHandler.getParkourAPI().setCheckpoint(clickedBlock, this);
    }

    default void teleportCheckpoint() {
        ParkourHandler.getParkourAPI().teleportCheckpoint(this);
    }

    @Deprecated
    default ParkourData serializeParkourStats(String data){
        if (data == null || data.isEmpty()) {
            return new ParkourData();
        }

        try {
            final ParkourData parkourData = ParkourHandler.GSON.fromJson(data, ParkourHandler.PARKOUR_DATA_TYPE);
            if (parkourData != null) {
                return parkourData;
            }
        } catch (JsonSyntaxException e) {
            MinigameCore.quickSentryCapture(e);
        }

        return new ParkourData();
    }

    @Deprecated
    default String deserializeParkourStats() {
        return "";
    }

}
