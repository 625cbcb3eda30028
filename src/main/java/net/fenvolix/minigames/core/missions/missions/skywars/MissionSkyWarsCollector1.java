/*
 * Defines a daily SkyWars collector mission with id 5 and tier 1. Its constructor fills Mission
 * fields with two chest-looting requirements and three rewards.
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

public class MissionSkyWarsCollector1 extends Mission {
    
    public MissionSkyWarsCollector1() {
        this.setId(5);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Collector");
        this.setType(MissionType.DAILY);
        // No needed rank is set here, so Mission's default applies.
        this.setTier(MissionTier.TIER_1);
        this.setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.COINS),
                new MissionReward(5, MissionRewardType.GEMS),
                new MissionReward(25, MissionRewardType.EXPERIENCE, Rank.RANK_4)
        ));
        // The targets are 10 SKYWARS_LOOT_CHEST and 5 SKYWARS_LOOT_MID_CHEST.
        // MissionSkyWarsCollector2 reuses these same two counts and adds two per-game jobs.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST, 10),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 5)
        ));
    }
}
