/*
 * Daily BedWars mission with id 4 for ServerType.PIKA that combines bed destruction, final kills
 * and the game-suffixed fireball job.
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

public class MissionBedWarsRusherDaily extends Mission {

    public MissionBedWarsRusherDaily() {
        setId(4);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Rusher");
        setType(MissionType.DAILY);
        // One TIER1_LOOTBOX carries no rank. The ranked entries follow: 10 experience for RANK_1,
        // 25 coins for RANK_2, 10 coins for RANK_3 and 15 experience for RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),
                new MissionReward(10, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(25, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(10, MissionRewardType.COINS, Rank.RANK_3),
                new MissionReward(15, MissionRewardType.EXPERIENCE, Rank.RANK_4)
        ));
        // 10 bed destructions and 5 final kills are plain counts. BEDWARS_USE_FIREBALL_GAME,
        // distinct from BEDWARS_USE_FIREBALL, passes count 3 with true.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_BED_DESTROY, 10),
                new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 5),
                new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL_GAME, 3, true)
        ));
    }
}
