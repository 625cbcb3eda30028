/*
 * Defines a monthly SkyWars winner mission with id 10 and tier 2, with a single requirement of 150
 * GAMES_WIN.
 */
package net.fenvolix.minigames.core.missions.missions.skywars;

import java.util.Arrays;
import java.util.Collections;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.MissionTier;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionSkyWarsWinner2 extends Mission {
    
    public MissionSkyWarsWinner2() {
        this.setId(10);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Winner");
        this.setType(MissionType.MONTHLY);
        // No needed rank is set, so Mission's default applies.
        this.setTier(MissionTier.TIER_2);
        // The rewards are 500 experience, 1000 coins and one tier-2 lootbox tied to RANK_4,
        // against 50 and 100 in the daily MissionSkyWarsWinner1.
        this.setRewards(Arrays.asList(
                new MissionReward(500, MissionRewardType.EXPERIENCE),
                new MissionReward(1000, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX, Rank.RANK_4)
        ));
        // The singletonList is immutable, so a second requirement needs a different list, such as
        // the Arrays.asList form used elsewhere.
        this.setMissionRequirements(Collections.singletonList(
                new MissionRequirement(MissionJob.GAMES_WIN, 150)
        ));
    }
}
