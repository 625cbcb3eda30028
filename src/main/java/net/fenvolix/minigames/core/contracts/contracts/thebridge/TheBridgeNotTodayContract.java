/*
 * Defines a tier 3 THEBRIDGE contract with identifier 5 and cost 2500 for rank RANK_0; its
 * constructor lists rewards of 7000 coins, 25 brains and one TIER2_LOOTBOX and a single
 * requirement.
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

public class TheBridgeNotTodayContract extends ContractImpl {

    public TheBridgeNotTodayContract() {
        setId(5);
        setCost(2500);
        setName("Not Today!");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_3);
        // Six hours gives 21,600,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(6));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(7000, JobRewardType.COINS),
                new ContractReward(25, JobRewardType.BRAINS),
                new ContractReward(1, JobRewardType.TIER2_LOOTBOX)
        ));
        // Asks for a count of 3 on THEBRIDGE_KILL_FULL_DIAMOND; the fixed-size list holds only
        // this entry.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.THEBRIDGE_KILL_FULL_DIAMOND, 3)));
    }
}
