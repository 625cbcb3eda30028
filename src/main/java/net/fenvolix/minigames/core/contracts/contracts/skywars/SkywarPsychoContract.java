/*
 * Defines one Skywars contract that asks for 100 KILL_PLAYER counts within three hours. It costs
 * 400 and pays a tier 3 lootbox, 10 brains and 1800 coins. Every value is fixed in the
 * constructor.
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

public class SkywarPsychoContract extends ContractImpl {

    /**
     * Each value is passed to a setter inherited from ContractImpl, so every instance is
     * identical. Id 7 appears in no other contract class in this package.
     */
    public SkywarPsychoContract() {
        setId(7);
        setCost(400);
        setName("The Psycho Slayer");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_3);
        // 3 hours × 3,600,000 ms = 10,800,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(3));
        setNeededRank(Rank.RANK_0);
        // Arrays.asList returns a fixed-size list, so adding or removing a reward through it
        // throws UnsupportedOperationException.
        setRewards(Arrays.asList(
                new ContractReward(1, JobRewardType.TIER3_LOOTBOX),
                new ContractReward(10, JobRewardType.BRAINS),
                new ContractReward(1800, JobRewardType.COINS)
        ));

        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.KILL_PLAYER, 100)
        ));
    }
}
