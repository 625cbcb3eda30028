/*
 * Defines a tier-2 Bedwars contract, id 14, that costs 1000 coins and requires the
 * BEDWARS_USE_SILVERFISH_GAME job with value 10 within two hours. It pays 2000 coins, 15 brains
 * and one tier-1 loot box.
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

public class BedwarsFisherman2 extends ContractImpl {

    public BedwarsFisherman2() {
        setId(14);
        setCost(1000);
        setName("Not quite a fisherman");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_2);
        // Two hours is 7,200,000 ms. A timeout refunds 1000 / 2 = 500 coins, and completion nets
        // 1000 coins.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(2000, JobRewardType.COINS),
                new ContractReward(15, JobRewardType.BRAINS),
                new ContractReward(1, JobRewardType.TIER1_LOOTBOX)));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.BEDWARS_USE_SILVERFISH_GAME, 10)));
    }
}
