package net.fenvolix.minigames.core.polar;

import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a private-game player uses the team selector; the game plug-in opens its team menu.
 */
public class PolarTeamSelectorUseEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final User user;

    public PolarTeamSelectorUseEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return this.user;
    }
}
