/*
 * Configures a tier 3 THEBRIDGE contract, identifier 19 and cost 600, for rank RANK_0, with a
 * two-hour limit and one requirement; its reward list has four entries.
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

public class TheBridgeOnlyObjectiveContract extends ContractImpl {

    public TheBridgeOnlyObjectiveContract() {
        setId(19);
        setCost(600);
        setName("Only Objective");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_3);
        // Two hours in milliseconds is 7,200,000.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        // Four rewards in this order: 1200 coins, 20 experience, 5 brains and one TIER3_LOOTBOX.
        setRewards(Arrays.asList(
                new ContractReward(1200, JobRewardType.COINS),
                new ContractReward(20, JobRewardType.EXPERIENCE),
                new ContractReward(5, JobRewardType.BRAINS),
                new ContractReward(1, JobRewardType.TIER3_LOOTBOX)
        ));
        // Requires a count of 40 on THEBRIDGE_NEXUS_BREAK_NO_KILL.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_NEXUS_BREAK_NO_KILL, 40)));
    }
}
