/*
 * Defines a monthly SkyWars bow mission with id 4 and tier 3, with four rewards and two
 * requirements set through Mission setters.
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

public class MissionSkyWarsBow2 extends Mission {
    
    public MissionSkyWarsBow2() {
        this.setId(4);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Bow");
        this.setType(MissionType.MONTHLY);
        this.setTier(MissionTier.TIER_3);
        // Only the lootbox entry carries a rank, RANK_4; the experience, coin and brain rewards
        // use the two-argument constructor.
        this.setRewards(Arrays.asList(
                new MissionReward(200, MissionRewardType.EXPERIENCE),
                new MissionReward(500, MissionRewardType.COINS),
                new MissionReward(15, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_4)
        ));
        // The bow-kill target doubles from 5 in MissionSkyWarsBow1 to 10. The
        // KILL_PLAYER_SINGLEGAME requirement of 4 passes the extra boolean argument as true, as
        // the Kills missions do.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_BOW, 10),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 4, true)
        ));
    }
}
