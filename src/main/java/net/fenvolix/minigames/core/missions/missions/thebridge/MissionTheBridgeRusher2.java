/*
 * Defines the tier-2 daily Rusher mission for TheBridge, setting its fields, three rewards and two
 * requirements on Mission from the constructor. No needed rank is set.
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

public class MissionTheBridgeRusher2 extends Mission {

    public MissionTheBridgeRusher2() {
        // This mission shares the "TheBridge Rusher" name with Rusher1, so id 8 and TIER_2
        // distinguish it.
        setId(8);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Rusher");
        setType(MissionType.DAILY);
        setTier(MissionTier.TIER_2);

        // The Rank.RANK_4 argument sits on the middle COINS entry here, while in most other lists
        // here it is on the last entry.
        setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(200, MissionRewardType.COINS, Rank.RANK_4),             
                new MissionReward(5, MissionRewardType.BRAINS)
        ));

        // THEBRIDGE_NEXUS_BREAK_GAME is used here instead of Rusher1's THEBRIDGE_NEXUS_BREAK, with
        // a target of 25, together with a target of 1 for THEBRIDGE_CRAFT_GOLD_PICKAXE.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_NEXUS_BREAK_GAME, 25),
                new MissionRequirement(MissionJob.THEBRIDGE_CRAFT_GOLD_PICKAXE, 1)
        ));
    }
}
