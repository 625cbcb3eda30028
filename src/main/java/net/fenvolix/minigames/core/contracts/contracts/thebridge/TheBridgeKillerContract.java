/*
 * Configures a tier 3 THEBRIDGE contract with identifier 10 and cost 300, for rank RANK_0,
 * rewarding 800 coins and 45 experience against one requirement.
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

public class TheBridgeKillerContract extends ContractImpl {

    public TheBridgeKillerContract() {
        setId(10);
        setCost(300);
        setName("Absolute Killer");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_3);
        // Four hours becomes 4 × 3,600,000 = 14,400,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(4));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(800, JobRewardType.COINS),
                new ContractReward(45, JobRewardType.EXPERIENCE)
        ));
        // Uses the general KILL_PLAYER job with a count of 100.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.KILL_PLAYER, 100)));
    }
}
