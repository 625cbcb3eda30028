/*
 * Describes a weekly tier-1 TheBridge mission. Its constructor fills id, name, type, tier, five
 * rewards and two requirements into the Mission base class and sets no needed rank.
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

public class MissionTheBridgeHero1 extends Mission {

    public MissionTheBridgeHero1() {
        setId(9);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Hero");
        setType(MissionType.WEEKLY);
        setTier(MissionTier.TIER_1);

        // Five entries mix EXPERIENCE, COINS, BRAINS and TIER1_LOOTBOX with a RANDOM_LOOTBOX, and
        // that last entry alone takes Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),      
                new MissionReward(100, MissionRewardType.COINS),           
                new MissionReward(3, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),      
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX, Rank.RANK_4)   
        ));

        // KILL_PLAYER at 100 and PLAY_GAME at 10 are job constants without the THEBRIDGE_ prefix
        // that most requirements here carry.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER, 100),
                new MissionRequirement(MissionJob.PLAY_GAME, 10)
        ));
    }
}
