/*
 * Defines a TheBridge contract in its constructor: id 9, cost 400, tier 2 and needed rank RANK_0.
 * It has two hours (7,200,000 ms) to complete, requires 5 THEBRIDGE_KILL_FIST jobs, and pays 800
 * coins and 5 brains.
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

public class TheBridgeWeaklingContract extends ContractImpl {

    public TheBridgeWeaklingContract() {
        setId(9);
        setCost(400);
        setName("Weakling");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_2);
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        // Both rewards use the two-argument constructor, so each needs only RANK_0.
        setRewards(Arrays.asList(
                new ContractReward(800, JobRewardType.COINS),
                new ContractReward(5, JobRewardType.BRAINS)
        ));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_KILL_FIST, 5)));
    }
}
