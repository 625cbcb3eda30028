/*
 * Defines a tier 1 Skywars contract that needs 8 SKYWARS_HAVE_PEARLS counts within forty-five
 * minutes. It costs 100 and pays 200 coins, 50 experience and 5 brains.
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

public class SkywarsTeleporterContract extends ContractImpl {

    /**
     * All fields are set once through ContractImpl setters. Id 3 appears in no other contract
     * class here.
     */
    public SkywarsTeleporterContract() {
        setId(3);
        setCost(100);
        setName("Teleporter");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_1);
        // 45 minutes × 60,000 ms = 2,700,000 ms.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(45));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(200, JobRewardType.COINS),
                new ContractReward(50, JobRewardType.EXPERIENCE),
                new ContractReward(5, JobRewardType.BRAINS)
        ));

        // The target of 8 is the amount of SKYWARS_HAVE_PEARLS counts needed.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.SKYWARS_HAVE_PEARLS, 8)
        ));
    }
}
