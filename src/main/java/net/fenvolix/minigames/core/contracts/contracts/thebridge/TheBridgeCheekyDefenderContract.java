/*
 * Defines a tier 2 THEBRIDGE contract, identifier 2 and cost 1000, for rank RANK_0; its
 * constructor lists rewards of 3500 coins, 2 TIER2_LOOTBOX and 250 experience and one requirement.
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

public class TheBridgeCheekyDefenderContract extends ContractImpl {

    public TheBridgeCheekyDefenderContract() {
        setId(2);
        setCost(1000);
        setName("The Cheeky Defender");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_2);
        // Five hours is 5 × 3,600,000 = 18,000,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(5));
        setNeededRank(Rank.RANK_0);
        // Arrays.asList keeps the rewards in the order written here.
        setRewards(Arrays.asList(
                new ContractReward(3500, JobRewardType.COINS),
                new ContractReward(2, JobRewardType.TIER2_LOOTBOX),
                new ContractReward(250, JobRewardType.EXPERIENCE)
        ));
        // A single requirement of 30 on THEBRIDGE_NEXUS_DEFEND_KILL_INVIS.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_NEXUS_DEFEND_KILL_INVIS, 30)));
    }
}
