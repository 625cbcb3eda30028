/*
 * Defines a monthly tier-3 TheBridge mission with id 13. Its constructor fills in everything
 * through the inherited Mission setters: game type, name, type, tier, rewards and requirements. It
 * sets no needed rank.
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

public class MissionTheBridgeStriker3 extends Mission {

    public MissionTheBridgeStriker3() {
        setId(13);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Striker");
        setType(MissionType.MONTHLY);
        setTier(MissionTier.TIER_3);
        // There are three rewards: 75 experience, 3500 coins and 2 random lootboxes. Only the
        // lootbox reward uses the three-argument form, which carries Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(75, MissionRewardType.EXPERIENCE),
                new MissionReward(3500, MissionRewardType.COINS),
                new MissionReward(2, MissionRewardType.RANDOM_LOOTBOX, Rank.RANK_4)
        ));
        // Each requirement pairs a MissionJob with a target count, for example 75 nexus breaks and
        // 35 game wins.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_NEXUS_BREAK_GAME, 75),
                new MissionRequirement(MissionJob.GAMES_WIN, 35),
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_DIAMOND_SWORD, 8),
                new MissionRequirement(MissionJob.THEBRIDGE_KILL_POTTED, 20)
        ));
    }
}
