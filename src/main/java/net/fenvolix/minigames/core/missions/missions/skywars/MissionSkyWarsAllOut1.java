/*
 * Defines one weekly SkyWars mission as a subclass of Mission. Its no-argument constructor fills
 * in every setting through inherited setters: first identity, game, rank and tier, then a reward
 * list and a requirement list. No other methods are overridden, so any tracking and payout
 * behaviour comes from Mission.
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

public class MissionSkyWarsAllOut1 extends Mission {
    
    public MissionSkyWarsAllOut1() {
        // The name below is shared with MissionSkyWarsAllOut3, so this id (1 here, 2 there) is
        // what tells the two apart.
        this.setId(1);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars All Out");
        this.setType(MissionType.WEEKLY);
        this.setNeededRank(Rank.RANK_1);
        this.setTier(MissionTier.TIER_1);
        // There are five rewards, and only the second uses the three-argument constructor, passing
        // Rank.RANK_4 after its amount and type.
        this.setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_4),
                new MissionReward(300, MissionRewardType.COINS),
                new MissionReward(5, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX)
        ));
        // The first requirement passes true as a third argument. The other two use the
        // two-argument form with counts of 35 and 65.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST_GAME, 5, true),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 35),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST, 65)
        ));
    }
}
