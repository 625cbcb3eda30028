/*
 * Configures the tier-2 weekly Hoarder mission for TheBridge, gated by setNeededRank with RANK_2.
 * The constructor supplies five rewards and two requirements to the Mission base class.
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

public class MissionTheBridgeHoarder2 extends Mission {

    public MissionTheBridgeHoarder2() {
        // This mission shares the "TheBridge Hoarder" name with Hoarder1, so ids 11 and 12 and the
        // two tiers are what separate them.
        setId(12);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Hoarder");
        setType(MissionType.WEEKLY);

        setNeededRank(Rank.RANK_2);
        setTier(MissionTier.TIER_2);

        // BRAINS is listed twice, 2 without a rank and 15 with Rank.RANK_4, and both remain
        // separate entries in the list.
        setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),     
                new MissionReward(150, MissionRewardType.COINS),          
                new MissionReward(2, MissionRewardType.BRAINS),  
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),    
                new MissionReward(15, MissionRewardType.BRAINS, Rank.RANK_4)         
        ));

        // The targets are 3 for THEBRIDGE_OBTAIN_POTION and 1 for THEBRIDGE_OBTAIN_DIAMOND_SWORD.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_POTION, 3),
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_DIAMOND_SWORD, 1)
        ));
    }
}
