/*
 * Defines the weekly tier-2 BedWars Kills mission, id 8, which requires Rank.RANK_2. It adds void
 * kills to the daily version's jobs.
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

public class MissionBedWarsKills2 extends Mission {
  public MissionBedWarsKills2() {
    setId(8);
    setGameType(GameType.BEDWARS);
    setName("BedWars Kills");

    setType(MissionType.WEEKLY);
    setTier(MissionTier.TIER_2);
    setNeededRank(Rank.RANK_2);

    // COINS appears twice, 300 plain and 15 with Rank.RANK_4. COINS and BRAINS are both shown with
    // the game-name prefix.
    setRewards(Arrays.asList(
      new MissionReward(150, MissionRewardType.EXPERIENCE),
      new MissionReward(300, MissionRewardType.COINS),
      new MissionReward(10, MissionRewardType.BRAINS),
      new MissionReward(15, MissionRewardType.COINS, Rank.RANK_4)
    ));

    // KILL_PLAYER_VOID advances only in onKill's VOID case, so 50 void kills are needed, apart
    // from the per-game count of 5.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 5, true),
      new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 50),
      new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 25)
    ));
  }
}
