/*
 * Daily BedWars mission with id 3 for ServerType.PIKA. Its requirements are purely resource
 * pickups: 40 diamonds and 25 emeralds.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars.pika;

import java.util.Arrays;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionBedWarsCollectorDaily extends Mission {

    public MissionBedWarsCollectorDaily() {
        setId(3);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Collector");
        setType(MissionType.DAILY);
        // One RANDOM_LOOTBOX carries no rank. Each of RANK_1 to RANK_4 then appears exactly once,
        // with 30 experience, 25 coins, 25 coins and 10 experience in that order.
        setRewards(Arrays.asList(
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX),
                new MissionReward(30, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(25, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(25, MissionRewardType.COINS, Rank.RANK_3),
                new MissionReward(10, MissionRewardType.EXPERIENCE, Rank.RANK_4)
        ));
        // Both pickup requirements are plain counts without the boolean argument.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 40),
                new MissionRequirement(MissionJob.BEDWARS_PICKUP_EMERALD, 25)
        ));
    }
}
