/*
 * Defines a tier 1 Skywars contract that needs 1000 BUILD counts within ninety minutes. It costs
 * 500 and pays 200 coins, 10 brains and two tier 2 lootboxes.
 */
package net.fenvolix.minigames.core.contracts.contracts.skywars;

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

public class SkywarsBuilderContract extends ContractImpl {

    /**
     * BUILD is shared with the Architect contract (target 1800). The two stay distinct only
     * through their ids, 12 here and 17 there.
     */
    public SkywarsBuilderContract() {
        setId(12);
        setCost(500);
        setName("Builder");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_1);
        // The two durations are summed in milliseconds: 3,600,000 + 1,800,000 = 5,400,000 ms,
        // which is 1.5 hours.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(200, JobRewardType.COINS),
                new ContractReward(10, JobRewardType.BRAINS),
                new ContractReward(2, JobRewardType.TIER2_LOOTBOX)
        ));

        // A target of 1000 means 1000 BUILD counts.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.BUILD, 1000)
        ));
    }
}
