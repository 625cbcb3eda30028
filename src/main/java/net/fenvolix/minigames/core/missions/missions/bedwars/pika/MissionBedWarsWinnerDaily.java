/*
 * Daily BedWars mission with id 1 for ServerType.PIKA that asks for a single win together with a
 * flagged final-kill count.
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

public class MissionBedWarsWinnerDaily extends Mission {

    public MissionBedWarsWinnerDaily() {
        setId(1);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Victory");
        setType(MissionType.DAILY);
        // 50 experience and one RANDOM_LOOTBOX carry no rank. Then come 35 coins for RANK_2, 15
        // coins for RANK_3 and one TIER1_LOOTBOX for RANK_4; there is no RANK_1 entry.
        setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX),
                new MissionReward(35, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(15, MissionRewardType.COINS, Rank.RANK_3),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_4)
        ));
        // GAMES_WIN with count 1 is plain, while BEDWARS_FINAL_KILL with count 5 passes true.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.GAMES_WIN, 1),
                new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 5, true)
        ));
    }
}
