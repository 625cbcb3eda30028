/*
 * Weekly BedWars mission with id 6 for ServerType.PIKA, requiring 75 kills, 20 void kills and 15
 * bed destructions. Its rewards cover all four ranks.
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

public class MissionBedWarsGrindWeekly extends Mission {

    public MissionBedWarsGrindWeekly() {
        setId(6);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Grind");
        setType(MissionType.WEEKLY);
        // There are six rewards. 225 experience and one TIER1_LOOTBOX carry no rank. The ranked
        // entries are 50 experience for RANK_1, 250 coins for RANK_2, 35 coins for RANK_3 and
        // another TIER1_LOOTBOX for RANK_4, so TIER1_LOOTBOX is listed twice with different rank
        // arguments.
        setRewards(Arrays.asList(
                new MissionReward(225, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(250, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(35, MissionRewardType.COINS, Rank.RANK_3),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_4)
        ));
        // Only the bed destruction requirement passes true; both kill counts are plain.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER, 75),
                new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 20),
                new MissionRequirement(MissionJob.BEDWARS_BED_DESTROY, 15, true)
        ));
    }
}
