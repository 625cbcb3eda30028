/*
 * Sets up a tier 2 THEBRIDGE contract with identifier 14 and cost 200, open at rank RANK_0,
 * offering 350 coins and 2 RANDOM_LOOTBOX rewards against a single requirement, all fixed in the
 * constructor.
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

public class TheBridgeBullseyeContract extends ContractImpl {

    public TheBridgeBullseyeContract() {
        setId(14);
        setCost(200);
        setName("Bullseye");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_2);
        // Two hours converted to milliseconds gives 7,200,000.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(350, JobRewardType.COINS),
                new ContractReward(2, JobRewardType.RANDOM_LOOTBOX)
        ));
        // The requirement list holds just one entry, pairing KILL_PLAYER_BOW with a count of 15.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.KILL_PLAYER_BOW, 15)));
    }
}
