/*
 * Defines the monthly tier-3 BedWars All Out mission, id 2, which requires Rank.RANK_3. It shares
 * its name with mission id 1, so only the id tells the two apart.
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

public class MissionBedWarsAllOut3 extends Mission {
  public MissionBedWarsAllOut3() {
    setId(2);
    setGameType(GameType.BEDWARS);
    setName("BedWars All Out");

    setType(MissionType.MONTHLY);
    setNeededRank(Rank.RANK_3);
    setTier(MissionTier.TIER_3);

    // COINS appears twice, 500 plain and 75 carrying Rank.RANK_4. Both get the game-name prefix
    // because the COINS id is 10.
    setRewards(Arrays.asList(
      new MissionReward(750, MissionRewardType.EXPERIENCE),
      new MissionReward(500, MissionRewardType.COINS),
      new MissionReward(2, MissionRewardType.TIER3_LOOTBOX),
      new MissionReward(75, MissionRewardType.COINS, Rank.RANK_4)
    ));

    // This mission asks for the same three jobs as id 1 at higher counts, for example 500 diamonds
    // instead of 15, and adds bed destruction.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 500),
      new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 135),
      new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL, 75),
      new MissionRequirement(MissionJob.BEDWARS_BED_DESTROY, 65)
    ));
  }
}
