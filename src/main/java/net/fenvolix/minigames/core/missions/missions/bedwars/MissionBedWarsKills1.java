/*
 * Defines the daily tier-1 BedWars Kills mission, id 7, with no needed rank set. It combines
 * per-game kills with final kills.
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

public class MissionBedWarsKills1 extends Mission {
  public MissionBedWarsKills1() {
    setId(7);
    setGameType(GameType.BEDWARS);
    setName("BedWars Kills");

    setType(MissionType.DAILY);
    setTier(MissionTier.TIER_1);

    // EXPERIENCE appears twice, 60 plain and 15 carrying Rank.RANK_4. COINS is shown with the
    // game-name prefix.
    setRewards(Arrays.asList(
      new MissionReward(60, MissionRewardType.EXPERIENCE),
      new MissionReward(120, MissionRewardType.COINS),
      new MissionReward(15, MissionRewardType.EXPERIENCE, Rank.RANK_4)
    ));

    // KILL_PLAYER_SINGLEGAME rises by one in onKill on every kill with a target, alongside
    // KILL_PLAYER. It is built with the extra true argument.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 4, true),
      new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 5)
    ));
  }
}
