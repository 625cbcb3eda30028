/*
 * Defines a daily tier-1 TheBridge mission in its constructor. Three rewards and three
 * requirements are handed to the Mission base class along with id 3, the name, the type and the
 * tier.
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

public class MissionTheBridgeMiner1 extends Mission {

    public MissionTheBridgeMiner1() {
        setId(3);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Miner");
        setType(MissionType.DAILY);
        setTier(MissionTier.TIER_1);

        // The TIER1_LOOTBOX entry is the one built with Rank.RANK_4, while the EXPERIENCE and
        // COINS entries take no rank.
        setRewards(Arrays.asList(
                new MissionReward(75, MissionRewardType.EXPERIENCE),       
                new MissionReward(100, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_4)
        ));

        // The three targets are 5, 15 and 20, for THEBRIDGE_MINE_DIAMOND,
        // THEBRIDGE_GATHER_SMELT_GOLD and THEBRIDGE_GATHER_SMELT_IRON in that order.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_MINE_DIAMOND, 5),
                new MissionRequirement(MissionJob.THEBRIDGE_GATHER_SMELT_GOLD, 15),
                new MissionRequirement(MissionJob.THEBRIDGE_GATHER_SMELT_IRON, 20)
        ));
    }
}
