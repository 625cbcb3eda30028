/*
 * Defines the weekly tier-1 BedWars All Out mission, id 1, which requires Rank.RANK_1. Its rewards
 * and requirements are fixed lists set once in the constructor.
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

public class MissionBedWarsAllOut1 extends Mission {
  public MissionBedWarsAllOut1() {
    setId(1);
    setGameType(GameType.BEDWARS);
    setName("BedWars All Out");

    setType(MissionType.WEEKLY);
    setNeededRank(Rank.RANK_1);
    setTier(MissionTier.TIER_1);

    // COINS and BRAINS have ids in the 10..1000 range, so their shown names carry the game's name.
    // The last EXPERIENCE entry differs from the first only by its Rank.RANK_4 argument.
    setRewards(Arrays.asList(
      new MissionReward(200, MissionRewardType.EXPERIENCE),
      new MissionReward(80, MissionRewardType.COINS),
      new MissionReward(5, MissionRewardType.BRAINS),
      new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),
      new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_4)
    ));

    // Each requirement pairs a MissionJob with the count to reach, here 15 diamond pickups, 30
    // final kills and 30 fireball uses.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 15),
      new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 30),
      new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL, 30)
    ));
  }
}
