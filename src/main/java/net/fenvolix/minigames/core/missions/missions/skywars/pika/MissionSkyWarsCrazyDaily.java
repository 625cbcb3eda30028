/*
 * Defines the daily SkyWars Crazy mission, id 3, on the PIKA server, built entirely in its
 * constructor from inherited setters.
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

public class MissionSkyWarsCrazyDaily extends Mission {

    public MissionSkyWarsCrazyDaily() {
        setId(3);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Crazy");
        setType(MissionType.DAILY);

        // The one untagged reward is a tier-two lootbox. The RANK_2 and RANK_3 entries add a
        // tier-one lootbox and 50 experience respectively.
        setRewards(Arrays.asList(
                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX, Rank.RANK_2),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_3)
        ));

        // Both requirements are Rumble jobs, 10 for the boomball job and 25 for the double-jump
        // job. Neither passes the third argument that some other missions use.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_RUMBLE_BOOMBALL, 10),
                new MissionRequirement(MissionJob.SKYWARS_RUMBLE_DOUBLEJUMP, 25)
        ));
    }
}
