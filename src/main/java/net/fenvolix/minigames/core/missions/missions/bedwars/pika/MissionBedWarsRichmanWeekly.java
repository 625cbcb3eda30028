/*
 * Weekly BedWars mission with id 9 for ServerType.PIKA that needs Rank.RANK_4. It uses the same
 * two pickup jobs as MissionBedWarsCollectorDaily, with larger counts.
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

public class MissionBedWarsRichmanWeekly extends Mission {

    public MissionBedWarsRichmanWeekly() {
        setId(9);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Richman");
        setNeededRank(Rank.RANK_4);
        setType(MissionType.WEEKLY);
        // The rewards are 50 experience, 50 coins and one RANDOM_LOOTBOX, none with its own rank
        // argument.
        setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(50, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX)
        ));
        // Both counts are plain. Against MissionBedWarsCollectorDaily's 40 diamonds and 25
        // emeralds, 150 and 125 are 3.75 and 5 times higher.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 150),
                new MissionRequirement(MissionJob.BEDWARS_PICKUP_EMERALD, 125)
        ));
    }
}
