/*
 * Defines the daily tier-2 TheBridge Warrior mission with id 2. It has the same name as the tier-1
 * mission and differs from it in id, tier, rewards and requirements.
 */
package net.fenvolix.minigames.core.missions.missions.thebridge;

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

public class MissionTheBridgeWarrior2 extends Mission {

    public MissionTheBridgeWarrior2() {
        setId(2);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Warrior");
        setType(MissionType.DAILY);
        setTier(MissionTier.TIER_2);
        // There are four rewards: 80 experience, 150 coins, 3 brains and one tier-2 lootbox, which
        // is the only reward here built with Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(80, MissionRewardType.EXPERIENCE),
                new MissionReward(150, MissionRewardType.COINS),
                new MissionReward(3, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX, Rank.RANK_4)
        ));
        // Both jobs must be met: 30 player kills and 2 games played.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER, 30),
                new MissionRequirement(MissionJob.PLAY_GAME, 2)
        ));
    }
}
