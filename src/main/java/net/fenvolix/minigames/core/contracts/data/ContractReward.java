/*
 * Fixed reward entry of a contract: an amount, a JobRewardType and a needed rank, shown as one
 * coloured line by toString.
 */
package net.fenvolix.minigames.core.contracts.data;

import lombok.Getter;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.jobs.data.JobRewardType;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * Rewards to get when a contract is completed.
 */
@Getter
public class ContractReward {

    // Reward Data
    private final int amount;
    private final JobRewardType contractRewardType;
    private final Rank neededRank;

    /**
     * When no rank is given, the needed rank defaults to RANK_0.
     */
    public ContractReward(int amount, JobRewardType contractRewardType) {
        this(amount, contractRewardType, Rank.RANK_0);
    }

    public ContractReward(int amount, JobRewardType contractRewardType, Rank neededRank) {
        this.amount = amount;
        this.contractRewardType = contractRewardType;
        this.neededRank = neededRank;
    }

    @Override
    public String toString() {
        // Builds the colour, the bold code, the amount through Utils.format, then the colour
        // again, a space and the type's name for the current game type. Repeating the colour code
        // ends the bold, so only the amount is bold.
        return this.contractRewardType.getColor()
                + "&l"
                + Utils.format(this.amount)
                + this.contractRewardType.getColor()
                + " "
                + this.contractRewardType.getName(MinigameCore.getGameType());
    }

}
