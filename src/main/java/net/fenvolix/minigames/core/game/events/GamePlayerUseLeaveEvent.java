/*
 * Bukkit event that carries a core user for the leave action; the user is set once in the
 * constructor and exposed by getUser, with a handler list shared by all instances.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerUseLeaveEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final User user;

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public User getUser() {
        return user;
    }

    public GamePlayerUseLeaveEvent(User user) {
        this.user = user;
    }

}
