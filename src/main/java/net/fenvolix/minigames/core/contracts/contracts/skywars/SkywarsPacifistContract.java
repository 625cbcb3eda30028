/*
 * Defines a tier 2 Skywars contract that needs a single SKYWARS_PACIFIST count within two hours.
 * It costs 500 and pays 1000 coins, 15 brains and 200 experience.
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

public class SkywarsPacifistContract extends ContractImpl {

    /**
     * Every field is set in this constructor through ContractImpl setters. Id 10 is used by no
     * other class in this package.
     */
    public SkywarsPacifistContract() {
        setId(10);
        setCost(500);
        setName("Pacifist");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_2);
        // 2 hours × 3,600,000 ms = 7,200,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(1000, JobRewardType.COINS),
                new ContractReward(15, JobRewardType.BRAINS),
                new ContractReward(200, JobRewardType.EXPERIENCE)
        ));

        // A target of 1 means one SKYWARS_PACIFIST count completes the requirement.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.SKYWARS_PACIFIST, 1)
        ));
    }

}
