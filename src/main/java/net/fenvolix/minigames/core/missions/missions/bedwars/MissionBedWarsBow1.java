/*
 * Defines the weekly tier-2 BedWars Bow mission, id 3. Unlike most missions here, it never calls
 * setNeededRank.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars;

import java.util.Arrays;
import java.util.Collections;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.MissionTier;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionBedWarsBow1 extends Mission {
  public MissionBedWarsBow1() {
    setId(3);
    setGameType(GameType.BEDWARS);
    setName("BedWars Bow");

    setType(MissionType.WEEKLY);
    setTier(MissionTier.TIER_2);

    // The only entry with a Rank argument is the tier-1 loot box. EXPERIENCE and the loot box keep
    // plain names, while COINS gets the game prefix.
    setRewards(Arrays.asList(
      new MissionReward(100, MissionRewardType.EXPERIENCE),
      new MissionReward(150, MissionRewardType.COINS),
      new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_4)
    ));

    // KILL_PLAYER_BOW rises by one in MissionListener.onKill for each kill with a target whose
    // reason is BOW, so three such kills meet this requirement.
    setMissionRequirements(Collections.singletonList(new MissionRequirement(MissionJob.KILL_PLAYER_BOW, 3)));
  }
}
