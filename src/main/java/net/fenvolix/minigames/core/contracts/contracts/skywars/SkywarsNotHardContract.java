/*
 * Defines a tier 2 Skywars contract that needs 10 GAMES_WIN counts within three hours. It costs
 * 250 and pays a tier 2 lootbox, 8 brains and 500 coins.
 */
package net.fenvolix.minigames.core.contracts.contracts.skywars;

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

public class SkywarsNotHardContract extends ContractImpl {

    /**
     * All values are set once by the inherited setters. Id 8 appears in no other contract class
     * here.
     */
    public SkywarsNotHardContract() {
        setId(8);
        setCost(250);
        setName("Skywars isn't hard");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_2);
        // 3 hours is 10,800,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(3));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(1, JobRewardType.TIER2_LOOTBOX),
                new ContractReward(8, JobRewardType.BRAINS),
                new ContractReward(500, JobRewardType.COINS)
        ));

        // This is the only contract in the package that counts GAMES_WIN. Speedrunner counts the
        // separate SKYWARS_WIN_2MIN type.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.GAMES_WIN, 10)
        ));
    }
}
