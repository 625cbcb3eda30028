/*
 * Gathers the outcome of a player's death for listeners to adjust: the killer, the drops, the
 * death state, the message style, the rewards, and switches for the kill message, the kill effect
 * and the brain reward. Apart from the dying user, every value has a setter or, for rewards, an
 * add method.
 */
package net.fenvolix.minigames.core.game.events;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.game.fight.DeathMessageType;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class GamePlayerDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Skips any reward already in the list, compared by equals, so adding the same reward twice,
     * even within one call, keeps one copy; each check scans the whole list.
     */
    public void addRewards(GameReward... rewards) {
        for (GameReward reward : rewards) {
            if (this.rewards.contains(reward)) continue;
            this.rewards.add(reward);
        }
    }

    /**
     * Returns null when there is no killer or when the killer is not of the requested type, since
     * isInstance is false for null.
     */
    @Nullable
    public <T extends User> T getKillerAs(Class<T> clazz) {
        if (clazz.isInstance(this.killer)) return clazz.cast(this.killer);
        return null;
    }

    private final IngameUser user;

    @Nullable
    private IngameUser killer;
    /**
     * Starts as an empty mutable list, so listeners can add drops directly or replace the whole
     * list with setDrops.
     */
    private List<ItemStack> drops = Lists.newArrayList();

    /**
     * Has no default, so it is null until setDeathState is called, unlike the pre-death and
     * post-death events, which start at DIED.
     */
    private UserDeathState deathState;
    private DeathMessageType deathMessageType = DeathMessageType.TEAM_COLOR;

    /**
     * Final, and handed out as is by getRewards, so callers can change its contents directly and
     * bypass the duplicate check in addRewards.
     */
    private final List<GameReward> rewards = Lists.newArrayList();

    private boolean showKillMessage = true;
    private boolean showKillEffect = true;

    private boolean giveBrainReward = true;
    /**
     * Defaults to 50; setBrainDropChance stores any int without a range check.
     */
    private int brainDropChance = 50;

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

    public boolean isShowKillMessage() {
        return this.showKillMessage;
    }

    public boolean isShowKillEffect() {
        return this.showKillEffect;
    }

    public boolean isGiveBrainReward() {
        return this.giveBrainReward;
    }

    public int getBrainDropChance() {
        return this.brainDropChance;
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

    public void setShowKillMessage(boolean showKillMessage) {
        this.showKillMessage = showKillMessage;
    }

    public void setShowKillEffect(boolean showKillEffect) {
        this.showKillEffect = showKillEffect;
    }

    public void setGiveBrainReward(boolean giveBrainReward) {
        this.giveBrainReward = giveBrainReward;
    }

    public void setBrainDropChance(int brainDropChance) {
        this.brainDropChance = brainDropChance;
    }

    public GamePlayerDeathEvent(IngameUser user) {
        this.user = user;
    }

    public List<GameReward> getRewards() {
        return this.rewards;
    }
}
