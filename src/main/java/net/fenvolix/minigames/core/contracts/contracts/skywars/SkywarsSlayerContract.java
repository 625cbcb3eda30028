/*
 * Defines a tier 1 Skywars contract that needs 20 KILL_PLAYER counts within forty minutes. It
 * costs 100 and pays 400 coins and 20 experience.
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

public class SkywarsSlayerContract extends ContractImpl {

    /**
     * Id 2 and all other values are set once through ContractImpl setters. No other class in this
     * package uses id 2.
     */
    public SkywarsSlayerContract() {
        setId(2);
        setCost(100);
        setName("Slayer");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_1);
        // 40 minutes × 60,000 ms = 2,400,000 ms.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(40));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(400, JobRewardType.COINS),
                new ContractReward(20, JobRewardType.EXPERIENCE)
        ));

        // Its target of 20 is the lowest of the three KILL_PLAYER contracts here.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.KILL_PLAYER, 20)
        ));
    }
}
