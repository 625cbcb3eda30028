/*
 * Holds the settled details of a player's death. The dying user is fixed, while the killer, the
 * drops, the death state and the death message style can be set after construction. The event
 * cannot be cancelled.
 */
package net.fenvolix.minigames.core.game.events;

import java.util.List;

import javax.annotation.Nullable;

import net.fenvolix.minigames.core.game.fight.DeathMessageType;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class GamePlayerPostDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final IngameUser user;

    @Nullable
    private IngameUser killer;
    /**
     * Not initialised, so it is null until setDrops is called, unlike the death event, which
     * starts with an empty list.
     */
    private List<ItemStack> drops;

    /**
     * Defaults are DIED and RELATION_COLOR; the second differs from the TEAM_COLOR default of the
     * death event.
     */
    private UserDeathState deathState = UserDeathState.DIED;
    private DeathMessageType deathMessageType = DeathMessageType.RELATION_COLOR;

    public IngameUser getUser() {
        return this.user;
    }

    @Nullable
    public IngameUser getKiller() {
        return this.killer;
    }

    public List<ItemStack> getDrops() {
        return this.drops;
    }

    public UserDeathState getDeathState() {
        return this.deathState;
    }

    public DeathMessageType getDeathMessageType() {
        return this.deathMessageType;
    }

    public GamePlayerPostDeathEvent(IngameUser user) {
        this.user = user;
    }

    public void setKiller(@Nullable IngameUser killer) {
        this.killer = killer;
    }

    public void setDrops(List<ItemStack> drops) {
        this.drops = drops;
    }

    public void setDeathState(UserDeathState deathState) {
        this.deathState = deathState;
    }

    public void setDeathMessageType(DeathMessageType deathMessageType) {
        this.deathMessageType = deathMessageType;
    }
}
