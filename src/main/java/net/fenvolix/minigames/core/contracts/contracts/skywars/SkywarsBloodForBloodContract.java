/*
 * Defines a tier 1 Skywars contract that needs 3 SKYWARS_FIRSTBLOOD counts within one hour. It
 * costs 300 and pays 800 coins, 100 experience and a tier 1 lootbox.
 */
package net.fenvolix.minigames.core.contracts.contracts.skywars;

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

public class SkywarsBloodForBloodContract extends ContractImpl {

    /**
     * Id 4 and every other value are fixed by these inherited setters, so all instances hold the
     * same data.
     */
    public SkywarsBloodForBloodContract() {
        setId(4);
        setCost(300);
        setName("Blood for the Blood Gods");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_1);
        // 1 hour is 3,600,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        // This is the only contract in the package whose rewards include a TIER1_LOOTBOX.
        setRewards(Arrays.asList(
                new ContractReward(800, JobRewardType.COINS),
                new ContractReward(100, JobRewardType.EXPERIENCE),
                new ContractReward(1, JobRewardType.TIER1_LOOTBOX)
        ));

        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.SKYWARS_FIRSTBLOOD, 3)
        ));
    }
}
