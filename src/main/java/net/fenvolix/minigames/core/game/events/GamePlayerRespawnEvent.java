/*
 * Bukkit event that carries the game user who respawns; listeners read the user through getUser,
 * and every instance shares one static handler list, as Bukkit's event dispatch requires.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerRespawnEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final GameUser user;

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public GameUser getUser() {
        return user;
    }

    public GamePlayerRespawnEvent(GameUser user) {
        this.user = user;
    }
}
