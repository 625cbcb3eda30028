/*
 * Immutable pairing of a GameRewardType with an amount. The constants give 10 coins and 5 exp per
 * kill, 50 coins and 25 exp per win, and 1 brain. Lombok equality compares type and amount, so
 * equal-valued instances match the constants.
 */
package net.fenvolix.minigames.core.game.reward;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A reward handed out as GamePlayerReceiveRewardEvent (the booster multiplier is applied when it is added)
 */
@Getter
@AllArgsConstructor
@EqualsAndHashCode
public class GameReward {

    public static final GameReward KILL = new GameReward(GameRewardType.COINS, 10);
    public static final GameReward KILL_EXPERIENCE = new GameReward(GameRewardType.EXP, 5);
    public static final GameReward WIN = new GameReward(GameRewardType.COINS, 50);
    public static final GameReward WIN_EXPERIENCE = new GameReward(GameRewardType.EXP, 25);
    public static final GameReward BRAIN = new GameReward(GameRewardType.BRAINS, 1);

    private final GameRewardType rewardType;
    private final int amount;
}
