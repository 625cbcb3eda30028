/*
 * Defines the daily SkyWars Maniac mission, id 4, for the PIKA server, filling all of its
 * inherited settings from the constructor.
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

public class MissionSkyWarsManiacDaily extends Mission {

    public MissionSkyWarsManiacDaily() {
        setId(4);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Maniac");
        setType(MissionType.DAILY);

        // There are three rewards. The 10 experience and the random lootbox carry no rank, and the
        // tier-one lootbox is tagged for RANK_3 only.
        setRewards(Arrays.asList(
                new MissionReward(10, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_3)
        ));

        // The targets pair 3 Rumble box openings with 5 void kills. Neither entry passes the third
        // true argument, so both use the two-argument MissionRequirement constructor.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_RUMBLE_OPENBOX, 3),
                new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 5)
        ));
    }
}
