/*
 * Defines the tier-2 counterpart of the Enchanter mission, a daily TheBridge mission whose
 * constructor sets id, name, type, tier, four rewards and two requirements on the Mission base
 * class.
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

public class MissionTheBridgeEnchanter2 extends Mission {

    public MissionTheBridgeEnchanter2() {
        setId(5);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Enchanter");
        setType(MissionType.DAILY);
        // TIER_2 and id 5 are the identifying values that differ from Enchanter1, since the name
        // string is identical.
        setTier(MissionTier.TIER_2);

        setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),      
                new MissionReward(200, MissionRewardType.COINS),          
                new MissionReward(5, MissionRewardType.BRAINS),           
                new MissionReward(35, MissionRewardType.EXPERIENCE, Rank.RANK_4)   
        ));

        // The requirements switch from gathering jobs to THEBRIDGE_ENCHANT_ARMOR with a target of
        // 2 and THEBRIDGE_ENCHANT_TOOLS with a target of 3.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_ENCHANT_ARMOR, 2),
                new MissionRequirement(MissionJob.THEBRIDGE_ENCHANT_TOOLS, 3)
        ));
    }
}
