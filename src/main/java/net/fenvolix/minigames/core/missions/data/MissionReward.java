/*
 * Describes one reward granted on mission completion: an amount of a reward type, gated by a
 * minimum rank. The fields are final, so a reward never changes after construction.
 */
package net.fenvolix.minigames.core.missions.data;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * Rewards to get when a mission is completed.
 */
public class MissionReward {

    // Reward Data
    private final int amount;
    private final MissionRewardType missionRewardType;
    private final Rank neededRank;

    /**
     * Defaults the needed rank to RANK_0, so by default the reward is open to every rank.
     */
    public MissionReward(int amount, MissionRewardType missionRewardType) {
        this(amount, missionRewardType, Rank.RANK_0);
    }

    public MissionReward(int amount, MissionRewardType missionRewardType, Rank neededRank) {
        this.amount = amount;
        this.missionRewardType = missionRewardType;
        this.neededRank = neededRank;
    }

    @Override
    public String toString() {
        // Builds colored text: the type's color, bold, the formatted amount, then the color again
        // so the type name is not bold. The name depends on the current game type.
        return this.missionRewardType.getColor()
                + "&l"
                + Utils.format(this.amount)
                + this.missionRewardType.getColor()
                + " "
                + this.missionRewardType.getName(MinigameCore.getGameType());
    }

    public int getAmount() {
        return this.amount;
    }

    public MissionRewardType getMissionRewardType() {
        return this.missionRewardType;
    }

    public Rank getNeededRank() {
        return this.neededRank;
    }

}
