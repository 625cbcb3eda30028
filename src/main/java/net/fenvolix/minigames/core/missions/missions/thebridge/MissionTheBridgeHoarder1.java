/*
 * Defines a weekly tier-1 TheBridge mission whose constructor sets its fields on Mission and
 * supplies two rewards and two requirements. Rank is not imported because no reward or needed rank
 * here uses it.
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

public class MissionTheBridgeHoarder1 extends Mission {

    public MissionTheBridgeHoarder1() {
        setId(11);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Hoarder");
        setType(MissionType.WEEKLY);
        setTier(MissionTier.TIER_1);

        // Two plain rewards, 75 EXPERIENCE and 50 COINS, with no Rank argument on either.
        setRewards(Arrays.asList(
                new MissionReward(75, MissionRewardType.EXPERIENCE),      
                new MissionReward(50, MissionRewardType.COINS)            
        ));

        // THEBRIDGE_OBTAIN_DIAMOND_SWORD also appears in Hoarder2 with a target of 1, while here
        // it is 2.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_IRON_ARMOR, 1),
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_DIAMOND_SWORD, 2)
        ));
    }
}
