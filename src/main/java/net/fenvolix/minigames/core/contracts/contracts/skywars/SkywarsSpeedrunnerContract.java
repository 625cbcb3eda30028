/*
 * Defines a tier 3 Skywars contract that needs one SKYWARS_WIN_2MIN count within one hour. It
 * costs 600 and pays 2500 coins, two tier 3 lootboxes and 100 experience.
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

public class SkywarsSpeedrunnerContract extends ContractImpl {

    /**
     * Its 2500 coins are the largest coin reward in this package. Like the others, its values come
     * only from these inherited setters.
     */
    public SkywarsSpeedrunnerContract() {
        setId(14);
        setCost(600);
        setName("Speedrunner");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_3);
        // 1 hour is 3,600,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(2500, JobRewardType.COINS),
                new ContractReward(2, JobRewardType.TIER3_LOOTBOX),
                new ContractReward(100, JobRewardType.EXPERIENCE)
        ));

        // A target of 1 means a single SKYWARS_WIN_2MIN count meets the requirement.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.SKYWARS_WIN_2MIN, 1)
        ));
    }
}
