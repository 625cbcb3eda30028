/*
 * Bukkit event raised for a fishing-rod interaction between a user and a target user, both fixed
 * at construction. Listeners may attach an external damage source and set a cancelled flag.
 */
package net.fenvolix.minigames.core.game.events;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSource;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Lombok generates getters for all fields, including isCancelled. It generates setters only for
 * the non-final fields it does not find written by hand.
 */
@Getter @Setter
public class GamePlayerRodEvent extends Event {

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
     * Stays null unless a listener sets an owned damage source through setExternalSource.
     */
    @Nullable
    private OwnableDamageSource externalSource;

    /**
     * This is a plain field read through the Lombok getter. The class does not implement
     * Cancellable, so whoever fires the event must check it.
     */
    private boolean cancelled = false;

    public GamePlayerRodEvent(GameUser user, GameUser target) {
        this.user = user;
        this.target = target;
    }

    public void setExternalSource(@Nullable OwnableDamageSource externalSource) {
        this.externalSource = externalSource;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
