/*
 * Bukkit event announcing the in-game users who won. It holds the list given at construction, and
 * getUser-style access goes through getWinners.
 */
package net.fenvolix.minigames.core.game.events;

import java.util.List;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayersWinGameEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final List<IngameUser> winners;

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Returns the same list reference that was passed in, so a listener's changes are visible to
     * the code that fired the event.
     */
    public List<IngameUser> getWinners() {
        return winners;
    }

    public GamePlayersWinGameEvent(List<IngameUser> winners) {
        this.winners = winners;
    }

}
