/*
 * Defines a TheBridge contract in its constructor: id 1, cost 300, tier 1 and needed rank RANK_0.
 * It has three hours (3 × 3,600,000 = 10,800,000 ms) to complete, requires 20
 * THEBRIDGE_MINE_DIAMOND jobs, and pays 600 coins and 60 experience.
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

public class TheBridgeWellLikedMinerContract extends ContractImpl {

    public TheBridgeWellLikedMinerContract() {
        setId(1);
        setCost(300);
        setName("Well-liked Miner");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_1);
        setTimeToComplete(TimeUnit.HOURS.toMillis(3));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(600, JobRewardType.COINS),
                new ContractReward(60, JobRewardType.EXPERIENCE)
        ));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_MINE_DIAMOND, 20)));
    }
}
