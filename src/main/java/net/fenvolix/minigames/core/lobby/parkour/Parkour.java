package net.fenvolix.minigames.core.lobby.parkour;

import java.util.Map;

import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.Location;

/**
 * A parkour course: start, end, numbered checkpoints, a leaderboard position and the stat that
 * holds each user's fastest time.
 */
public interface Parkour {

    /**
     * Get the display name of the Parkour
     *
     * @return The display name of the Parkour
     */
    String getName();

    /**
     * Set the display name of the Parkour
     *
     * @param name The display name of the Parkour
     */
    void setName(String name);

    /**
     * Get all saved checkpoints of the Parkour
     *
     * @return All saved checkpoints of the Parkour
     */
    Map<Integer, LazyLocation> getCheckpoints();

    /**
     * Get the start location of the Parkour
     *
     * @return The start location of the Parkour
     */
    LazyLocation getStart();

    /**
     * Get the end location of the Parkour
     *
     * @return The end location of the Parkour
     */
    LazyLocation getEnd();

    /**
     * Save a new checkpoint
     *
     * @param id         The id of the Checkpoint
     * @param checkpoint The checkpoint location of the Parkour
     */
    void addCheckpoint(int id, LazyLocation checkpoint);

    /**
     * Remove a checkpoint by id
     *
     * @param id The id of the Checkpoint
     */
    void removeCheckpoint(int id);

    /**
     * Get a checkpoint id by location
     *
     * @param checkpoint The checkpoint location of the Parkour
     */
    int getCheckpointId(LazyLocation checkpoint);

    /**
     * The numeric stat id and the Stat object are kept separately, and ParkourUser treats a null
     * getStat() as no stat being configured.
     */
    int getStatId();

    void setStatId(int id);

    Stat getStat();

    void setStat(Stat stat);

    LazyLocation getLeaderboard();

    void setLeaderboard(LazyLocation leaderboard);

    /**
     * Unlike the other positions, this is a Bukkit Location rather than a LazyLocation.
     */
    Location getStartPoint();

    void setStartPoint(Location startPoint);
}
