package net.fenvolix.minigames.core.lobby.parkour;

import org.bukkit.block.Block;

/**
 * Installed through ParkourHandler.setParkourAPI. Every ParkourUser default method forwards to
 * this instance.
 */
public interface ParkourAPI {

    /**
     * Start Parkour for a ParkourUser
     */
    void startParkour(Parkour parkour, ParkourUser user);

    /**
     * Complete Parkour Session for a ParkourUser
     */
    void completeParkour(ParkourUser user);

    /**
     * Complete Parkour Session for a ParkourUser
     */
    void completeParkour(ParkourUser user, boolean force);

    /**
     * Stop Parkour for a ParkourUser
     */
    void stopParkour(ParkourUser user);

    /**
     * Handle Checkpoint Click for a ParkourUser
     */
    void setCheckpoint(Block clickedBlock, ParkourUser user);

    /**
     * Teleport ParkourUser to Checkpoint
     */
    void teleportCheckpoint(ParkourUser user);

}
