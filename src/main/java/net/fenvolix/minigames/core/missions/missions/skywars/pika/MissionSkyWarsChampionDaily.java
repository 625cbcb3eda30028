/*
 * Defines a daily SkyWars mission for the PIKA server with id 9. Its constructor fills in the
 * inherited mission fields in one pass, giving it four rewards and two kill-based requirements.
 */
package net.fenvolix.minigames.core.missions.missions.skywars.pika;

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

/**
 * Every value comes from the constructor, and the class adds no fields or methods of its own.
 */
public class MissionSkyWarsChampionDaily extends Mission {

    public MissionSkyWarsChampionDaily() {
        setId(9);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Kills");
        setType(MissionType.DAILY);

        // Only the first reward has no rank. The other three are each tagged with a different
        // rank: RANK_1, RANK_2 and RANK_3.
        setRewards(Arrays.asList(
                new MissionReward(35, MissionRewardType.EXPERIENCE),
                new MissionReward(10, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(25, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(10, MissionRewardType.COINS, Rank.RANK_3)
        ));

        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER, 15),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 2, true)
        ));
    }
}
