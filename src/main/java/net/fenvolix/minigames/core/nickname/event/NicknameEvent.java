/*
 * Bukkit event carrying the GameUser a nickname applies to, with the user fixed at construction.
 */
package net.fenvolix.minigames.core.nickname.event;

import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class NicknameEvent extends Event {

    /**
     * One static list is returned by both getHandlers and getHandlerList, which is how Bukkit
     * finds listeners for this event type.
     */
    private static final HandlerList handlerList = new HandlerList();

    private final GameUser user;

    public HandlerList getHandlers() {
        return handlerList;
    }
    public GameUser getUser() {
        return user;
    }

    public NicknameEvent(GameUser user) {
        this.user = user;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
