/*
 * Defines the tier 3 Murderer contract for Bedwars, set up wholly in the constructor through
 * ContractImpl setters; it has the same name and requirement job as BedwarsMurderer2 but doubles
 * the count from 6 to 12.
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

public class BedwarsMurderer3 extends ContractImpl {

    public BedwarsMurderer3() {
        setId(19);
        setCost(3000);
        setName("Murderer");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_3);
        // One hour plus thirty minutes is 3,600,000 + 1,800,000 = 5,400,000 milliseconds.
        setTimeToComplete(TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(30));
        setNeededRank(Rank.RANK_0);
        setRewards(Arrays.asList(
                new ContractReward(8500, JobRewardType.COINS),
                new ContractReward(30, JobRewardType.BRAINS)
        ));
        // Collections.singletonList holds the single requirement and is immutable, so the list
        // cannot be changed after it is passed in.
        setContractRequirements(Collections.singletonList(
                new ContractRequirement(TypedJob.BEDWARS_FINAL_KILL_1_GAME, 12)
        ));
    }
}
