/*
 * Defines a tier-1 Bedwars contract, id 5, that costs 400 coins and requires the BEDWARS_PLACE_TNT
 * job with value 10 within one hour, paying 600 coins and 10 brains.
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

public class BedwarsGameBomb1 extends ContractImpl {

    public BedwarsGameBomb1() {
        setId(5);
        setCost(400);
        setName("This gamemode is a bomb");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_1);
        // The limit is 3,600,000 ms. A timeout refunds 400 / 2 = 200 coins, and completion nets
        // 200 coins.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(600, JobRewardType.COINS),
                new ContractReward(10, JobRewardType.BRAINS)));
        setContractRequirements(Collections.singletonList(new ContractRequirement(TypedJob.BEDWARS_PLACE_TNT, 10)));
    }
}
