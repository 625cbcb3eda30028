/*
 * Bukkit event that pairs a Parkour with the LazyLocation for its leaderboard; both fields have
 * setters, so listeners may swap either value before the code that fired the event reads them
 * back.
 */
package net.fenvolix.minigames.core.lobby.parkour;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event carrying a Parkour and the location where its leaderboard should be created
 */
public class CreateParkourLeaderboardEvent extends Event {

    /**
     * One HandlerList is shared by every instance of this event; Bukkit finds it through the
     * static getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    @Getter
    @Setter
    private Parkour parkour;

    @Getter
    @Setter
    private LazyLocation location;

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public CreateParkourLeaderboardEvent(Parkour parkour, LazyLocation location) {
        this.parkour = parkour;
        this.location = location;
    }

}
