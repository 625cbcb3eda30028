/*
 * Links two in-game users through a GameDamage record; those three values are final, while the
 * killer and the death state stay open to change after construction.
 */
package net.fenvolix.minigames.core.game.events;

import javax.annotation.Nullable;

import net.fenvolix.minigames.core.game.fight.GameDamage;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerAssistEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final IngameUser user;
    private final IngameUser target;
    private final GameDamage gameDamage;

    /**
     * Null until setKiller is called, and it may stay null.
     */
    @Nullable
    private IngameUser killer;
    /**
     * Defaults to DIED when no caller changes it.
     */
    private UserDeathState deathState = UserDeathState.DIED;

    public IngameUser getUser() {
        return this.user;
    }

    public IngameUser getTarget() {
        return this.target;
    }

    public GameDamage getGameDamage() {
        return this.gameDamage;
    }

    @Nullable
    public IngameUser getKiller() {
        return this.killer;
    }

    public UserDeathState getDeathState() {
        return this.deathState;
    }

    public GamePlayerAssistEvent(IngameUser user, IngameUser target, GameDamage gameDamage) {
        this.user = user;
        this.target = target;
        this.gameDamage = gameDamage;
    }

    public void setKiller(@Nullable IngameUser killer) {
        this.killer = killer;
    }

    public void setDeathState(UserDeathState deathState) {
        this.deathState = deathState;
    }
}
