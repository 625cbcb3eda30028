/*
 * Defines the daily tier-1 BedWars Collector mission, id 5, with no needed rank set. It is
 * completed by picking up diamonds and emeralds.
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

public class MissionBedWarsCollector1 extends Mission {
  public MissionBedWarsCollector1() {
    setId(5);
    setGameType(GameType.BEDWARS);
    setName("BedWars Collector");

    setType(MissionType.DAILY);
    setTier(MissionTier.TIER_1);

    // COINS is shown with the game-name prefix, while GEMS (id 1) is not. Only the BRAINS entry
    // carries Rank.RANK_4.
    setRewards(Arrays.asList(
      new MissionReward(50, MissionRewardType.EXPERIENCE),
      new MissionReward(100, MissionRewardType.COINS),
      new MissionReward(10, MissionRewardType.GEMS),
      new MissionReward(15, MissionRewardType.BRAINS, Rank.RANK_4)
    ));

    // The daily counts, 30 diamonds and 15 emeralds, are the base that the weekly and monthly
    // Collector missions scale up.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 30),
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_EMERALD, 15)
    ));
  }
}
