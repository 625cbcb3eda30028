/*
 * Bukkit event carrying the winning IngameUser, which is fixed when the event is made. Both
 * getHandlerList and getHandlers return one shared static HandlerList.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameWinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final IngameUser user;

    public GameWinEvent(IngameUser user) {
        this.user = user;
    }

    public IngameUser getUser() {
        return this.user;
    }
}
