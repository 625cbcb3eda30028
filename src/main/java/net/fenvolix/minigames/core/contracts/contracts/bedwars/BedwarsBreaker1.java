/*
 * Defines a tier-1 Bedwars contract, id 7, that costs 250 coins and requires the
 * BEDWARS_BED_DESTROY job with value 8 within one hour, paying 500 coins and 3 brains.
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

public class BedwarsBreaker1 extends ContractImpl {

    public BedwarsBreaker1() {
        setId(7);
        setCost(250);
        setName("Bed Breaker");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_1);
        // The limit is 3,600,000 ms. A timed-out run refunds 250 / 2 = 125 coins, and a completed
        // one nets 500 - 250 = 250 coins.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(500, JobRewardType.COINS),
                new ContractReward(3, JobRewardType.BRAINS)));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.BEDWARS_BED_DESTROY, 8)));
    }
}
