/*
 * Defines the fixed seven-day sequence of streak rewards, with one reward instance per constant.
 * The declaration order is the order in which VoteStreakCommand walks the rewards and places their
 * menu items.
 */
package net.fenvolix.minigames.core.vote;

import lombok.Getter;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardFive;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardFour;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardOne;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardSeven;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardSix;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardThree;
import net.fenvolix.minigames.core.vote.rewards.VoteStreakRewardTwo;

public enum VoteStreak {

    DAY_1(new VoteStreakRewardOne()),
    DAY_2(new VoteStreakRewardTwo()),
    DAY_3(new VoteStreakRewardThree()),
    DAY_4(new VoteStreakRewardFour()),
    DAY_5(new VoteStreakRewardFive()),
    DAY_6(new VoteStreakRewardSix()),
    DAY_7(new VoteStreakRewardSeven());

    @Getter
    private final VoteStreakReward reward;

    VoteStreak(VoteStreakReward reward) {
        this.reward = reward;
    }

    /**
     * values() returns a new array on each call, so the array is cached once and shared by every
     * reader.
     */
    public static VoteStreak[] CACHE = values();
}
