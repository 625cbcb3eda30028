/*
 * Defines the daily tier-1 BedWars Utility mission, id 14, with no needed rank set. It is
 * completed by using fireballs, TNT and silverfish.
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

public class MissionBedWarsUtility1 extends Mission {
  public MissionBedWarsUtility1() {
    setId(14);
    setGameType(GameType.BEDWARS);
    setName("BedWars Utility");

    setType(MissionType.DAILY);
    setTier(MissionTier.TIER_1);

    // COINS and BRAINS are shown with the game-name prefix. Only BRAINS carries Rank.RANK_4.
    setRewards(Arrays.asList(
      new MissionReward(75, MissionRewardType.EXPERIENCE),
      new MissionReward(150, MissionRewardType.COINS),
      new MissionReward(10, MissionRewardType.BRAINS, Rank.RANK_4)
    ));

    // Only the fireball requirement is built with the extra true argument, unlike TNT placement at
    // 5 and silverfish use at 1.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL_GAME, 3, true),
      new MissionRequirement(MissionJob.BEDWARS_PLACE_TNT, 5),
      new MissionRequirement(MissionJob.BEDWARS_USE_SILVERFISH, 1)
    ));
  }
}
