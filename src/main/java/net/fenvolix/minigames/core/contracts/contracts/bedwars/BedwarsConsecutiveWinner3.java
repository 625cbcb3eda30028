/*
 * Defines a tier-3 Bedwars contract, id 17, that costs 4500 coins and requires the
 * BEDWARS_WIN_STREAK job with value 20 within two and a half hours, paying 9000 coins and one
 * tier-3 loot box.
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

public class BedwarsConsecutiveWinner3 extends ContractImpl {

    public BedwarsConsecutiveWinner3() {
        setId(17);
        setCost(4500);
        setName("Consecutive Winner");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_3);
        // 7,200,000 + 1,800,000 = 9,000,000 ms. A timeout refunds 4500 / 2 = 2250 coins, and
        // completion nets 4500 coins plus the box.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2) + TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(9000, JobRewardType.COINS),
                new ContractReward(1, JobRewardType.TIER3_LOOTBOX)));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.BEDWARS_WIN_STREAK, 20)));
    }
}
