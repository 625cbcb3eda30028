/*
 * Defines a weekly SkyWars bow mission with id 3 and tier 2, filling Mission fields in its
 * constructor.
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

public class MissionSkyWarsBow1 extends Mission {
    
    public MissionSkyWarsBow1() {
        this.setId(3);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Bow");
        this.setType(MissionType.WEEKLY);
        // No needed rank is set, so this mission keeps whatever value Mission holds by default.
        this.setTier(MissionTier.TIER_2);
        // COINS appears twice: 150 with no rank and 10 built with RANK_4, as two separate list
        // entries.
        this.setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(150, MissionRewardType.COINS),
                new MissionReward(10, MissionRewardType.COINS, Rank.RANK_4)
        ));
        // Collections.singletonList gives an immutable one-element list holding the only
        // requirement, 5 KILL_PLAYER_BOW.
        this.setMissionRequirements(Collections.singletonList(
                new MissionRequirement(MissionJob.KILL_PLAYER_BOW, 5)
        ));
    }
}
