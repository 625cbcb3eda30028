/*
 * Carries two game users, the entity behind the kill and the kill reason; every field is final and
 * the event cannot be cancelled.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.api.game.KillReason;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameKillPlayerEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final GameUser user;
    private final GameUser target;

    /**
     * Stored exactly as given, so a listener that needs the player behind a projectile has to
     * resolve that itself.
     */
    private final Entity rawKiller;
    private final KillReason killReason;

    /**
     * @param rawKiller either player, projectile or entity
     * */
    public GameKillPlayerEvent(GameUser user, Entity rawKiller, GameUser target, KillReason killReason) {
        this.user = user;
        this.rawKiller = rawKiller;
        this.target = target;
        this.killReason = killReason;
    }

    public GameUser getUser() {
        return this.user;
    }

    public GameUser getTarget() {
        return this.target;
    }

    public Entity getRawKiller() {
        return this.rawKiller;
    }

    public KillReason getKillReason() {
        return this.killReason;
    }
}
