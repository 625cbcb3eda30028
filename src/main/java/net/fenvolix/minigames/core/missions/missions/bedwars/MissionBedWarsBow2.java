/*
 * Defines the monthly tier-3 BedWars Bow mission, id 4, with no needed rank set. It requires seven
 * bow kills plus a per-game kill count.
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

public class MissionBedWarsBow2 extends Mission {
  public MissionBedWarsBow2() {
    setId(4);
    setGameType(GameType.BEDWARS);
    setName("BedWars Bow");

    setType(MissionType.MONTHLY);
    setTier(MissionTier.TIER_3);

    // BRAINS is shown with the game-name prefix. The GEMS entry alone carries Rank.RANK_4.
    setRewards(Arrays.asList(
      new MissionReward(150, MissionRewardType.EXPERIENCE),
      new MissionReward(300, MissionRewardType.COINS),
      new MissionReward(15, MissionRewardType.BRAINS),
      new MissionReward(10, MissionRewardType.GEMS, Rank.RANK_4)
    ));

    // KILL_PLAYER_SINGLEGAME grows in onKill on every kill with a target, whatever the reason.
    // Unlike the bow count, this requirement is built with the extra true argument.
    setMissionRequirements(Arrays.asList(
      new MissionRequirement(MissionJob.KILL_PLAYER_BOW, 7),
      new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 5, true)
    ));
  }
}
