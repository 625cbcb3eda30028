/*
 * Sets up a tier 1 THEBRIDGE contract with identifier 8 and cost 400, open at rank RANK_0,
 * rewarding 950 coins and 90 experience for one requirement, all fixed in the constructor.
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

public class TheBridgeSpeedrunnerContract extends ContractImpl {

    public TheBridgeSpeedrunnerContract() {
        setId(8);
        setCost(400);
        setName("Speedrunner");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_1);
        // Four hours is 4 × 3,600,000 = 14,400,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(4));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(950, JobRewardType.COINS),
                new ContractReward(90, JobRewardType.EXPERIENCE)
        ));
        // The single requirement is a count of 35 on THEBRIDGE_NEXUS_BREAK_7_MIN.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_NEXUS_BREAK_7_MIN, 35)));
    }
}
