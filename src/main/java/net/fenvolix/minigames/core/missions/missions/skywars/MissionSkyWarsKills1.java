/*
 * Defines a daily SkyWars kills mission with id 7 and tier 1, setting all Mission fields in the
 * constructor.
 */
package net.fenvolix.minigames.core.missions.missions.skywars;

import java.util.Arrays;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.MissionTier;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionSkyWarsKills1 extends Mission {
    
    public MissionSkyWarsKills1() {
        this.setId(7);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Kills");
        this.setType(MissionType.DAILY);
        // No needed rank is set, so Mission's default applies.
        this.setTier(MissionTier.TIER_1);
        // Only the GEMS reward of 10 is built with RANK_4; the experience and coin rewards have no
        // rank argument.
        this.setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(200, MissionRewardType.COINS),
                new MissionReward(10, MissionRewardType.GEMS, Rank.RANK_4)
        ));
        // KILL_PLAYER_SINGLEGAME uses the three-argument MissionRequirement constructor with true,
        // while KILL_PLAYER uses the two-argument form. The targets are 3 and 10.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 3, true),
                new MissionRequirement(MissionJob.KILL_PLAYER, 10)
        ));
    }
}
