/*
 * Defines a tier 1 Skywars contract that needs 10 PLAY_GAME counts within fifty minutes. It costs
 * 100 and pays 200 coins, 5 brains and 50 experience.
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

public class SkywarsCantStopPlayingContract extends ContractImpl {

    /**
     * Every setting is applied by inherited setters in this constructor. Id 9 is not repeated by
     * any other contract class in this package.
     */
    public SkywarsCantStopPlayingContract() {
        setId(9);
        setCost(100);
        setName("Can't stop playing");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_1);
        // 50 minutes × 60,000 ms = 3,000,000 ms.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(50));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(200, JobRewardType.COINS),
                new ContractReward(5, JobRewardType.BRAINS),
                new ContractReward(50, JobRewardType.EXPERIENCE)
        ));

        // This is the only contract here that counts PLAY_GAME.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.PLAY_GAME, 10)
        ));
    }

}
