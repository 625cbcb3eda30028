/*
 * Defines a tier 1 THEBRIDGE contract with identifier 16 and cost 300, requiring rank RANK_0 and
 * rewarding 300 coins plus 50 experience; the constructor takes no arguments, so the values never
 * vary.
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

public class TheBridgeDishonorTraitorContract extends ContractImpl {

    public TheBridgeDishonorTraitorContract() {
        setId(16);
        setCost(300);
        setName("A dishonourable traitor");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_1);
        // Three hours gives 3 × 3,600,000 = 10,800,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(3));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(300, JobRewardType.COINS),
                new ContractReward(50, JobRewardType.EXPERIENCE)
        ));
        // The requirement count is 1 for THEBRIDGE_TRAITOR_IRON.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_TRAITOR_IRON, 1)));
    }
}
