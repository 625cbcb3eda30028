/*
 * Defines a daily SkyWars winner mission with id 9 and tier 1, set up entirely in its constructor.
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

public class MissionSkyWarsWinner1 extends Mission {
    public MissionSkyWarsWinner1() {
        this.setId(9);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Winner");
        this.setType(MissionType.DAILY);
        // No needed rank is set, so Mission's default applies.
        this.setTier(MissionTier.TIER_1);
        // EXPERIENCE is listed twice, 50 with no rank and 25 with RANK_4, as separate entries.
        this.setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(100, MissionRewardType.COINS),
                new MissionReward(5, MissionRewardType.BRAINS),
                new MissionReward(25, MissionRewardType.EXPERIENCE, Rank.RANK_4)
        ));
        // Collections.singletonList holds the one GAMES_WIN requirement, with a target of 2, and
        // cannot be changed afterwards.
        this.setMissionRequirements(Collections.singletonList(
                new MissionRequirement(MissionJob.GAMES_WIN, 2)
        ));
    }
}
