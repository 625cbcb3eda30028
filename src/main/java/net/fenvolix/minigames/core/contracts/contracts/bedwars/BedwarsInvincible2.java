/*
 * Defines a tier-2 Bedwars contract, id 15, that costs 2250 coins and requires the
 * BEDWARS_NO_DEATH job with value 1 within two hours, paying 3750 coins and 25 gems.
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

public class BedwarsInvincible2 extends ContractImpl {

    public BedwarsInvincible2() {
        setId(15);
        setCost(2250);
        setName("Invincible");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_2);
        // The limit is 7,200,000 ms, and a timeout refunds 2250 / 2 = 1125 coins.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        // ContractUser queues the gems with addGemsToQueue instead of adding them directly.
        setRewards(Arrays.asList(
                new ContractReward(3750, JobRewardType.COINS),
                new ContractReward(25, JobRewardType.GEMS)));
        setContractRequirements(Collections.singletonList(new ContractRequirement(TypedJob.BEDWARS_NO_DEATH, 1)));
    }
}
