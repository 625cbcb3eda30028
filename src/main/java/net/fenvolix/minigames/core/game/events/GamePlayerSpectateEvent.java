/*
 * Bukkit event that carries the in-game user being made a spectator; the user is fixed at
 * construction and read through getUser, with one static handler list for all instances.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerSpectateEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final IngameUser user;

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public IngameUser getUser() {
        return user;
    }

    public GamePlayerSpectateEvent(IngameUser user) {
        this.user = user;
    }

}
