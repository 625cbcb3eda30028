/*
 * Defines the weekly tier-2 BedWars Collector mission, id 6, which requires Rank.RANK_1. It asks
 * for five times the daily Collector counts.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars;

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

public class MissionBedWarsCollector2 extends Mission {
  public MissionBedWarsCollector2() {
    setId(6);
    setGameType(GameType.BEDWARS);
    setName("BedWars Collector");

    setType(MissionType.WEEKLY);
    setTier(MissionTier.TIER_2);
    setNeededRank(Rank.RANK_1);

    // This list has five entries, the only Collector list with a tier-2 loot box. BRAINS carries
    // Rank.RANK_4, and COINS and BRAINS get the game-name prefix.
    setRewards(Arrays.asList(
      new MissionReward(150, MissionRewardType.EXPERIENCE),
      new MissionReward(20, MissionRewardType.GEMS),
      new MissionReward(300, MissionRewardType.COINS),
      new MissionReward(1, MissionRewardType.TIER2_LOOTBOX),
      new MissionReward(10, MissionRewardType.BRAINS, Rank.RANK_4)
    ));

    // 150 diamonds and 75 emeralds are five times the daily 30 and 15.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 150),
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_EMERALD, 75)
    ));
  }
}
