/*
 * Declares the tier 2 weekly SkyWars Collector mission, configured entirely in its constructor
 * through the setters of Mission. Unlike MissionSkyWarsCollector3, it never calls setNeededRank,
 * so the needed rank stays at whatever Mission holds by default.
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

public class MissionSkyWarsCollector2 extends Mission {
    public MissionSkyWarsCollector2() {
        this.setId(6);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Collector");
        this.setType(MissionType.WEEKLY);
        this.setTier(MissionTier.TIER_2);
        // Here the Rank.RANK_4 argument sits on the lootbox reward, not on an experience reward as
        // in the All Out missions.
        this.setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(400, MissionRewardType.COINS),
                new MissionReward(10, MissionRewardType.GEMS),
                new MissionReward(35, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_4)
        ));
        // There are four requirements: two plain counts (10 chest loots and 5 mid chest loots) and
        // two flagged true, with counts of 4 and 10, on the _GAME jobs.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST, 10),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 5),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST_GAME, 4, true),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST_GAME, 10, true)
        ));
    }
}
