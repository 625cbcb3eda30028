/*
 * Defines the weekly SkyWars Rumble mission, id 7, for the PIKA server. The constructor alone sets
 * its fields, passing the rewards and requirements as fixed-size lists from Arrays.asList.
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

public class MissionSkyWarsRumbleWeekly extends Mission {

    public MissionSkyWarsRumbleWeekly() {
        setId(7);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Rumble");
        setType(MissionType.WEEKLY);

        // The tier-three lootbox here is the only tier-three reward among these missions. RANK_1
        // adds 25 experience and RANK_2 adds a random lootbox.
        setRewards(Arrays.asList(
                new MissionReward(75, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.TIER3_LOOTBOX),
                new MissionReward(25, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX, Rank.RANK_2)
        ));

        // All three targets are Rumble jobs (25 boomball, 5 game changes, 30 box openings), and
        // each is built with two arguments.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_RUMBLE_BOOMBALL, 25),
                new MissionRequirement(MissionJob.SKYWARS_RUMBLE_GAMECHANGE, 5),
                new MissionRequirement(MissionJob.SKYWARS_RUMBLE_OPENBOX, 30)
        ));
    }
}
