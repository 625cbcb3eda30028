/*
 * Defines the tier 1 Quite the workout contract for Bedwars, with every value passed to
 * ContractImpl setters from the constructor; it is the only class here that needs
 * BEDWARS_WIN_NO_EXPLOSIVES.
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

public class BedwarsWorkout1 extends ContractImpl {

    public BedwarsWorkout1() {
        setId(6);
        setCost(350);
        setName("Quite the workout");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_1);
        // Thirty minutes is 1,800,000 milliseconds.
        setTimeToComplete(TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        // 500 coins against a 350 cost, plus 5 BRAINS, in a fixed-size list from Arrays.asList.
        setRewards(Arrays.asList(
                new ContractReward(500, JobRewardType.COINS),
                new ContractReward(5, JobRewardType.BRAINS)
        ));
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.BEDWARS_WIN_NO_EXPLOSIVES, 1)
        ));
    }
}
