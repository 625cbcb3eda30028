/*
 * Defines a tier 1 THEBRIDGE contract, identifier 7 and cost 400, for rank RANK_0; unlike most of
 * these contracts, its rewards have no coins, only 100 experience and 2 TIER1_LOOTBOX, and it
 * lists three requirements.
 */
package net.fenvolix.minigames.core.contracts.contracts.thebridge;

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

public class TheBridgeJackpotContract extends ContractImpl {

    public TheBridgeJackpotContract() {
        setId(7);
        setCost(400);
        setName("Jackpot!");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_1);
        // Six hours gives 6 × 3,600,000 = 21,600,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(6));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(100, JobRewardType.EXPERIENCE),
                new ContractReward(2, JobRewardType.TIER1_LOOTBOX)
        ));
        // Three entries, in this order: 35 THEBRIDGE_STEAL_DIAMONDS, 25 THEBRIDGE_STEAL_GOLD and
        // 20 THEBRIDGE_STEAL_IRON.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.THEBRIDGE_STEAL_DIAMONDS, 35),
                new ContractRequirement(TypedJob.THEBRIDGE_STEAL_GOLD, 25),
                new ContractRequirement(TypedJob.THEBRIDGE_STEAL_IRON, 20)
        ));
    }
}
