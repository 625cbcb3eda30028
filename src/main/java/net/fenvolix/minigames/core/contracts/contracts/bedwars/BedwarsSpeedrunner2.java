/*
 * Defines the tier 2 Speedrunner contract for Bedwars through ContractImpl setters called in the
 * constructor; its 25-minute limit is the shortest among these contracts.
 */
package net.fenvolix.minigames.core.contracts.contracts.bedwars;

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

public class BedwarsSpeedrunner2 extends ContractImpl {

    public BedwarsSpeedrunner2() {
        setId(11);
        setCost(1500);
        setName("Speedrunner");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_2);
        // 25 minutes is 25 × 60,000 = 1,500,000 milliseconds.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(25));
        setNeededRank(Rank.RANK_0);
        // Gives 2000 coins against the 1500 passed to setCost.
        setRewards(Arrays.asList(
                new ContractReward(2000, JobRewardType.COINS),
                new ContractReward(1, JobRewardType.TIER1_LOOTBOX)
        ));
        // Requires one GAMES_WIN, the same job that BedwarsWinner1, 2 and 3 require 3, 10 and 15
        // of.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.GAMES_WIN, 1)
        ));
    }
}
