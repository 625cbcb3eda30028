/*
 * Defines the tier 3 Slumber party crasher contract for Bedwars, configured only in its
 * constructor through ContractImpl setters; it combines three rewards with two requirements, and
 * it is the only class here that lists more than one requirement.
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

public class BedwarsSlumber3 extends ContractImpl {

    public BedwarsSlumber3() {
        setId(20);
        setCost(4000);
        setName("Slumber party crasher");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_3);
        // Two hours is 7,200,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(6500, JobRewardType.COINS),
                new ContractReward(20, JobRewardType.BRAINS),
                new ContractReward(1, JobRewardType.TIER3_LOOTBOX)
        ));
        // Two entries, 10 GAMES_WIN and 50 BEDWARS_BED_DESTROY, in this order; Arrays.asList keeps
        // the order and fixes the list size.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.GAMES_WIN, 10),
                new ContractRequirement(TypedJob.BEDWARS_BED_DESTROY, 50)
        ));
    }
}
