/*
 * Defines a tier 1 Skywars contract that needs 5 KILL_PLAYER_BOW counts within one hour. It costs
 * 250 and pays 400 coins, 3 brains and 15 experience.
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

public class SkywarsArcherContract extends ContractImpl {

    /**
     * All fields are set through ContractImpl setters in this constructor, and nothing changes
     * afterwards. Id 13 is used by no other class here.
     */
    public SkywarsArcherContract() {
        setId(13);
        setCost(250);
        setName("God Archer");
        setGameType(GameType.SKYWARS);
        setTier(JobTier.TIER_1);
        // 1 hour converts to 3,600,000 ms.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(400, JobRewardType.COINS),
                new ContractReward(3, JobRewardType.BRAINS),
                new ContractReward(15, JobRewardType.EXPERIENCE)
        ));

        // This is KILL_PLAYER_BOW, a separate type from the plain KILL_PLAYER that the Slayer,
        // Murderer and Psycho contracts count.
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.KILL_PLAYER_BOW, 5)
        ));
    }

}
