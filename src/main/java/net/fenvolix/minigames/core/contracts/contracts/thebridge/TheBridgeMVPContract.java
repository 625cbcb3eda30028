/*
 * Builds a tier 3 THEBRIDGE contract with identifier 13 and cost 400, open at rank RANK_0,
 * rewarding 1000 coins and 100 experience for a single requirement.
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

public class TheBridgeMVPContract extends ContractImpl {

    public TheBridgeMVPContract() {
        setId(13);
        setCost(400);
        setName("Da MVP");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_3);
        // Thirty minutes is 30 × 60,000 = 1,800,000 milliseconds.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(1000, JobRewardType.COINS),
                new ContractReward(100, JobRewardType.EXPERIENCE)
        ));
        // Requires a count of 1 on THEBRIDGE_MVP.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_MVP, 1)));
    }
}
