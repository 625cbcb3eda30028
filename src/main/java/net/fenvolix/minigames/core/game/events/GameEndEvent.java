/*
 * Bukkit event without data. Bukkit's listener registration needs the static getHandlerList
 * alongside getHandlers.
 */
package net.fenvolix.minigames.core.game.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameEndEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
