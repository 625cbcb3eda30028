/*
 * Sets up a tier 1 THEBRIDGE contract with identifier 6 and cost 750 for rank RANK_0, listing 500
 * coins, 80 experience and one TIER1_LOOTBOX as rewards and a single requirement.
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

public class TheBridgeFireLordContract extends ContractImpl {

    public TheBridgeFireLordContract() {
        setId(6);
        setCost(750);
        setName("Praise the Fire Lord!");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_1);
        // Three hours in milliseconds: 3 × 3,600,000 = 10,800,000.
        setTimeToComplete(TimeUnit.HOURS.toMillis(3));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(500, JobRewardType.COINS),
                new ContractReward(80, JobRewardType.EXPERIENCE),
                new ContractReward(1, JobRewardType.TIER1_LOOTBOX)
        ));
        // One requirement, a count of 10 on THEBRIDGE_KILL_FLINT_STEEL.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_KILL_FLINT_STEEL, 10)));
    }
}
