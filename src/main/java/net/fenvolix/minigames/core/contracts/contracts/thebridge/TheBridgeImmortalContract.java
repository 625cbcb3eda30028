/*
 * Sets up a tier 3 THEBRIDGE contract with identifier 11 and cost 450 for rank RANK_0, paying 1000
 * coins, 50 experience and 3 brains.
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

public class TheBridgeImmortalContract extends ContractImpl {

    public TheBridgeImmortalContract() {
        setId(11);
        setCost(450);
        setName("Immortal");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_3);
        // Forty minutes is 40 × 60,000 = 2,400,000 milliseconds, given in minutes rather than
        // hours.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(40));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(1000, JobRewardType.COINS),
                new ContractReward(50, JobRewardType.EXPERIENCE),
                new ContractReward(3, JobRewardType.BRAINS)
        ));
        // Uses the general KILL_PLAYER job, not a THEBRIDGE-prefixed one, with a count of 60.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.KILL_PLAYER, 60)));
    }
}
