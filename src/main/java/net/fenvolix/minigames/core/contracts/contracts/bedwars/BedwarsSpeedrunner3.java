/*
 * Defines the tier 3 Speedrunner contract for Bedwars, filled in by ContractImpl setters in the
 * constructor; it is the only class here that rewards GEMS.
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

public class BedwarsSpeedrunner3 extends ContractImpl {

    public BedwarsSpeedrunner3() {
        setId(18);
        setCost(3500);
        setName("Speedrunner");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_3);
        // Thirty minutes is 1,800,000 milliseconds, for six GAMES_WIN, where BedwarsSpeedrunner2
        // asks for one in 25 minutes.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        // Arrays.asList gives a fixed-size reward list; the 7000 coins are twice the 3500 cost.
        setRewards(Arrays.asList(
                new ContractReward(7000, JobRewardType.COINS),
                new ContractReward(50, JobRewardType.GEMS)
        ));
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.GAMES_WIN, 6)
        ));
    }
}
