/*
 * Configures a monthly tier-3 TheBridge mission that requires RANK_2, with four rewards and two
 * requirements given to Mission in the constructor.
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

public class MissionTheBridgeStacker3 extends Mission {

    public MissionTheBridgeStacker3() {
        setId(16);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Stacker");
        setType(MissionType.MONTHLY);
        // RANK_2 matches Guardian3 among the tier-3 missions here, while Hero3 and Legend3 need
        // RANK_4.
        setNeededRank(Rank.RANK_2);
        setTier(MissionTier.TIER_3);

        // There are two lootbox entries: 2 TIER2_LOOTBOX with no rank and 2 TIER3_LOOTBOX built
        // with Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(500, MissionRewardType.EXPERIENCE),     
                new MissionReward(3000, MissionRewardType.COINS),
                new MissionReward(2, MissionRewardType.TIER2_LOOTBOX),          
                new MissionReward(2, MissionRewardType.TIER3_LOOTBOX, Rank.RANK_4)
        ));

        // Both requirements have a target of 1, one for diamond armor and one for diamond tools
        // jobs.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_DIAMOND_ARMOR, 1),
                new MissionRequirement(MissionJob.THEBRIDGE_OBTAIN_DIAMOND_TOOLS, 1)
        ));
    }
}
