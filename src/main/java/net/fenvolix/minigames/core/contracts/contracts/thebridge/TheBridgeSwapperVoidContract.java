/*
 * Defines a TheBridge contract entirely in its constructor: id 15, cost 750, tier 3 and needed
 * rank RANK_0. It has four hours to complete, and its single requirement is 10
 * THEBRIDGE_SWAPPER_VOID jobs.
 */
package net.fenvolix.minigames.core.contracts.contracts.thebridge;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.contracts.ContractImpl;
import net.fenvolix.minigames.core.contracts.data.ContractRequirement;
import net.fenvolix.minigames.core.contracts.data.ContractReward;
import net.fenvolix.minigames.core.jobs.JobTier;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.jobs.data.JobRewardType;
import net.fenvolix.minigames.util.rank.Rank;

public class TheBridgeSwapperVoidContract extends ContractImpl {

    public TheBridgeSwapperVoidContract() {
        setId(15);
        setCost(750);
        setName("Swapped into the Void");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_3);
        // Four hours in milliseconds: 4 × 3,600,000 = 14,400,000.
        setTimeToComplete(TimeUnit.HOURS.toMillis(4));
        setNeededRank(Rank.RANK_0);
        // This contract pays 1500 coins, 10 brains and one tier-2 loot box. Each reward uses the
        // two-argument ContractReward constructor, so each needs only RANK_0.
        setRewards(Arrays.asList(
                new ContractReward(1500, JobRewardType.COINS),
                new ContractReward(10, JobRewardType.BRAINS),
                new ContractReward(1, JobRewardType.TIER2_LOOTBOX)
        ));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_SWAPPER_VOID, 10)));
    }
}
