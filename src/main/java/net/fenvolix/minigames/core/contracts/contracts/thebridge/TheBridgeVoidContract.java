/*
 * Defines a TheBridge contract in its constructor: id 20, cost 200, tier 2 and needed rank RANK_0.
 * It has two hours (7,200,000 ms) to complete and pays 400 coins and 80 experience.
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

public class TheBridgeVoidContract extends ContractImpl {

    public TheBridgeVoidContract() {
        setId(20);
        setCost(200);
        setName("Into the Void");
        setGameType(GameType.THEBRIDGE);
        setTier(JobTier.TIER_2);
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(400, JobRewardType.COINS),
                new ContractReward(80, JobRewardType.EXPERIENCE)
        ));
        // ContractListener.onKill adds one KILL_PLAYER_VOID for each void kill, so this
        // requirement means 15 void kills.
        setContractRequirements(Arrays.asList(new ContractRequirement(TypedJob.KILL_PLAYER_VOID, 15)));
    }
}
