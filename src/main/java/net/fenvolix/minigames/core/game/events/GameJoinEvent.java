/*
 * Carries an in-game user joining a game. Listeners can cancel the event or clear either
 * announcement flag; this class only stores those values.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameJoinEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;

    /**
     * Both announcement flags default to true, so announcing stays on unless a listener turns it
     * off.
     */
    private boolean announce = true;
    private boolean announceSelf = true;
    /**
     * Starts false; only setCancelled changes it.
     */
    private boolean cancelled = false;

    public GameJoinEvent(IngameUser user) {
        this.user = user;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public IngameUser getUser() {
        return this.user;
    }

    public boolean isAnnounce() {
        return this.announce;
    }

    public boolean isAnnounceSelf() {
        return this.announceSelf;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setAnnounce(boolean announce) {
        this.announce = announce;
    }

    public void setAnnounceSelf(boolean announceSelf) {
        this.announceSelf = announceSelf;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
