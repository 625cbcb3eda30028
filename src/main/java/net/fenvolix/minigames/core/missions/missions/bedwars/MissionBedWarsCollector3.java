/*
 * Defines the monthly tier-3 BedWars Collector mission, id 11, which requires Rank.RANK_4. That id
 * sits between the Kills mission ids rather than after Collector's 6.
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

public class MissionBedWarsCollector3 extends Mission {
  public MissionBedWarsCollector3() {
    setId(11);
    setGameType(GameType.BEDWARS);
    setName("BedWars Collector");

    setType(MissionType.MONTHLY);
    setNeededRank(Rank.RANK_4);
    setTier(MissionTier.TIER_3);

    // No entry here carries a Rank argument, unlike the daily and weekly Collector lists. COINS
    // and BRAINS get the game-name prefix.
    setRewards(Arrays.asList(
      new MissionReward(300, MissionRewardType.EXPERIENCE),
      new MissionReward(1000, MissionRewardType.COINS),
      new MissionReward(20, MissionRewardType.BRAINS),
      new MissionReward(1, MissionRewardType.TIER3_LOOTBOX)
    ));

    // 450 diamonds and 300 emeralds are 15 and 20 times the daily counts of 30 and 15.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 450),
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_EMERALD, 300)
    ));
  }
}
