/*
 * Defines a tier 2 Skywars contract that needs 1800 BUILD counts within three hours. It costs 100
 * and pays 250 coins and 15 experience.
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

public class SkywarsArchitectContract extends ContractImpl {

    /**
     * Builder also uses BUILD, with a target of 1000, so these two contracts differ in target,
     * tier, time and rewards.
     */
    public SkywarsArchitectContract() {
        setId(17);
        setCost(100);
        setName("Sky Architect!");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_2);
        // 3 hours is 10,800,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(3));
        setNeededRank(Rank.RANK_0);
        // The list has two rewards. The closing parenthesis sits on its own line, but the list is
        // built the same way as the three-reward lists.
        setRewards(Arrays.asList(
                new ContractReward(250, JobRewardType.COINS),
                new ContractReward(15, JobRewardType.EXPERIENCE))
        );

        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.BUILD, 1800)
        ));
    }
}
