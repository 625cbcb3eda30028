/*
 * Defines the tier 2 Winner contract for Bedwars; the constructor sets all of its values through
 * ContractImpl setters.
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

public class BedwarsWinner2 extends ContractImpl {

    public BedwarsWinner2() {
        setId(9);
        setCost(1000);
        setName("Winner");
        setGameType(GameType.BEDWARS);
        setTier(JobTier.TIER_2);
        // Two hours, 7,200,000 milliseconds, for 10 GAMES_WIN, where BedwarsWinner1 asks for three
        // in one hour.
        setTimeToComplete(TimeUnit.HOURS.toMillis(2));
        setNeededRank(Rank.RANK_0);
        // 2000 coins is twice the 1000 cost; Arrays.asList fixes the list size, so no rewards can
        // be added to it later.
        setRewards(Arrays.asList(
                new ContractReward(2000, JobRewardType.COINS),
                new ContractReward(25, JobRewardType.BRAINS)
        ));
        setContractRequirements(Arrays.asList(
                new ContractRequirement(TypedJob.GAMES_WIN, 10)
        ));
    }
}
