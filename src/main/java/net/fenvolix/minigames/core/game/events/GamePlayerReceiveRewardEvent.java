/*
 * Passes an in-game user, a reward and an amount to listeners. The user and the reward are fixed,
 * while any listener can replace the amount.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerReceiveRewardEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final IngameUser user;
    private final GameReward reward;
    /**
     * The only mutable field; setAmount accepts any int, including zero or negative values,
     * without a check.
     */
    private int amount;

    public IngameUser getUser() {
        return this.user;
    }

    public GameReward getReward() {
        return this.reward;
    }

    public int getAmount() {
        return this.amount;
    }

    public GamePlayerReceiveRewardEvent(IngameUser user, GameReward reward, int amount) {
        this.user = user;
        this.reward = reward;
        this.amount = amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
