/*
 * Defines the BedWars Kills mission with id 12, tier 3 and Rank.RANK_4. Unlike the other tier-3
 * missions here, it resets weekly, not monthly.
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

public class MissionBedWarsKills3 extends Mission {
  public MissionBedWarsKills3() {
    setId(12);
    setGameType(GameType.BEDWARS);
    setName("BedWars Kills");

    setType(MissionType.WEEKLY);
    setTier(MissionTier.TIER_3);
    setNeededRank(Rank.RANK_4);

    // No entry here carries a Rank argument. Among these, only COINS and BRAINS are shown with the
    // game-name prefix.
    setRewards(Arrays.asList(
      new MissionReward(250, MissionRewardType.EXPERIENCE),
      new MissionReward(500, MissionRewardType.COINS),
      new MissionReward(15, MissionRewardType.BRAINS),
      new MissionReward(10, MissionRewardType.GEMS)
    ));

    // Every kill with a target advances both KILL_PLAYER and KILL_PLAYER_SINGLEGAME in onKill. One
    // kill therefore counts toward the 100 total and the per-game 6 at once.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 6, true),
      new MissionRequirement(MissionJob.KILL_PLAYER, 100),
      new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 30)
    ));
  }
}
