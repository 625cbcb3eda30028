/*
 * Defines a weekly SkyWars kills mission with id 8 and tier 2 that needs RANK_1, configured
 * entirely in its constructor.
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

public class MissionSkyWarsKills2 extends Mission {
    public MissionSkyWarsKills2() {
        this.setId(8);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Kills");
        this.setType(MissionType.WEEKLY);
        this.setTier(MissionTier.TIER_2);
        this.setNeededRank(Rank.RANK_1);
        // BRAINS appears twice, 10 with no rank and 5 with RANK_4, as two list entries; nothing
        // here merges them.
        this.setRewards(Arrays.asList(
                new MissionReward(150, MissionRewardType.EXPERIENCE),
                new MissionReward(300, MissionRewardType.COINS),
                new MissionReward(10, MissionRewardType.BRAINS),
                new MissionReward(5, MissionRewardType.BRAINS, Rank.RANK_4)
        ));
        // The single-game kill job rises from 3 in MissionSkyWarsKills1 to 4 and keeps the true
        // flag. KILL_PLAYER rises from 10 to 25, and KILL_PLAYER_VOID with a target of 50 appears
        // only here.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 4, true),
                new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 50),
                new MissionRequirement(MissionJob.KILL_PLAYER, 25)
        ));
    }
}
