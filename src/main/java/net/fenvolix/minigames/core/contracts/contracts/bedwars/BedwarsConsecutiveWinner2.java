/*
 * Defines a tier-2 Bedwars contract, id 10, that costs 1500 coins and requires the
 * BEDWARS_WIN_STREAK job with value 5 within ninety minutes, paying 2000 coins and one tier-2 loot
 * box.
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

public class BedwarsConsecutiveWinner2 extends ContractImpl {

    public BedwarsConsecutiveWinner2() {
        setId(10);
        setCost(1500);
        // The display name matches BedwarsConsecutiveWinner3, so messages that print the name read
        // alike; only the id tells the two apart.
        setName("Consecutive Winner");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_2);
        // 5,400,000 ms in total, and a timeout refunds 1500 / 2 = 750 coins.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(2000, JobRewardType.COINS),
                new ContractReward(1, JobRewardType.TIER2_LOOTBOX)));
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.BEDWARS_WIN_STREAK, 5)));
    }
}
