/*
 * Describes damage between two game users, with its GameDamage record and its damage type.
 * Listeners may cancel it, and an optional owned damage source can be attached after construction.
 */
package net.fenvolix.minigames.core.game.events;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.fight.GameDamage;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSource;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerDamageEvent extends Event implements Cancellable {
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
    private final GameDamage gameDamage;
    private final GameDamage.DamageType damageType;
    /**
     * Not set by the constructor, so it stays null until setExternalSource is called.
     */
    @Nullable
    private OwnableDamageSource externalSource;

    /**
     * Starts false; setting it true marks the damage as vetoed for the code that fired the event.
     */
    private boolean cancelled = false;

    public GameUser getUser() {
        return this.user;
    }

    public GameUser getTarget() {
        return this.target;
    }

    public GameDamage getGameDamage() {
        return this.gameDamage;
    }

    public GameDamage.DamageType getDamageType() {
        return this.damageType;
    }

    @Nullable
    public OwnableDamageSource getExternalSource() {
        return this.externalSource;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * The external source is not a parameter here and has to be supplied separately.
     */
    public GamePlayerDamageEvent(GameUser user, GameUser target, GameDamage gameDamage, GameDamage.DamageType damageType) {
        this.user = user;
        this.target = target;
        this.gameDamage = gameDamage;
        this.damageType = damageType;
    }

    public void setExternalSource(@Nullable OwnableDamageSource externalSource) {
        this.externalSource = externalSource;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
