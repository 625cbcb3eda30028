/*
 * Defines a tier-1 Bedwars contract, id 8, that costs 600 coins and asks for the
 * BEDWARS_BED_DESTROY_FIRST job with value 2 within one hour. It pays 1500 coins, 5 brains and 75
 * experience, a net coin gain of 900.
 */
package net.fenvolix.minigames.core.contracts.contracts.bedwars;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.contracts.ContractImpl;
import net.fenvolix.minigames.core.contracts.data.ContractRequirement;
import net.fenvolix.minigames.core.contracts.data.ContractReward;
import net.fenvolix.minigames.core.jobs.JobTier;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.jobs.data.JobRewardType;
import net.fenvolix.minigames.util.rank.Rank;

public class BedwarsAggressive1 extends ContractImpl {

    public BedwarsAggressive1() {
        setId(8);
        setCost(600);
        setName("Aggressive Much?");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_1);
        // One hour is 3,600,000 ms, which ContractUser compares with elapsed milliseconds; on a
        // timeout it refunds 600 / 2 = 300 coins.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(1500, JobRewardType.COINS),
                new ContractReward(5, JobRewardType.BRAINS)
        , new ContractReward(75, JobRewardType.EXPERIENCE)));
        setContractRequirements(Collections.singletonList(new ContractRequirement(TypedJob.BEDWARS_BED_DESTROY_FIRST, 2)));
    }
}
