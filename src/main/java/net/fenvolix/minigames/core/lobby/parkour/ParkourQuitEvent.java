/*
 * Bukkit event naming the Parkour and the User leaving it; both are settable, so listeners can
 * replace them.
 */
package net.fenvolix.minigames.core.lobby.parkour;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event carrying a Parkour and the User quitting it
 */
public class ParkourQuitEvent extends Event {

    /**
     * Shared by every instance and exposed through the static getHandlerList, as Bukkit event
     * registration expects.
     */
    private static final HandlerList handlers = new HandlerList();

    @Getter
    @Setter
    private Parkour parkour;

    @Getter
    @Setter
    private User user;

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public ParkourQuitEvent(Parkour parkour, User user) {
        this.parkour = parkour;
        this.user = user;
    }

}
