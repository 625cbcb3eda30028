/*
 * Defines a tier 2 Skywars contract that needs 25 KILL_PLAYER counts within one hour. It costs 120
 * and pays 250 coins and 5 brains.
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

public class SkywarsMurdererContract extends ContractImpl {

    /**
     * KILL_PLAYER targets across this package are 20 (Slayer), 25 here and 100 (Psycho). Only the
     * ids keep these contracts apart.
     */
    public SkywarsMurdererContract() {
        setId(16);
        setCost(120);
        setName("Murderer!");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_2);
        // 1 hour is 3,600,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        // The rewards are a fixed-size two-element list from Arrays.asList.
        setRewards(Arrays.asList(
                new ContractReward(250, JobRewardType.COINS),
                new ContractReward(5, JobRewardType.BRAINS))
        );

        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.KILL_PLAYER, 25)
        ));
    }
}
