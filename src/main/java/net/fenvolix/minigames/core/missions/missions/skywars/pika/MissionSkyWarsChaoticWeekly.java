/*
 * Defines the weekly SkyWars Chaotic mission, id 8, for the PIKA server. The constructor sets its
 * identity, type, rewards and requirements on the inherited Mission fields.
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

public class MissionSkyWarsChaoticWeekly extends Mission {

    public MissionSkyWarsChaoticWeekly() {
        setId(8);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Chaotic");
        setType(MissionType.WEEKLY);

        // Two untagged rewards, 50 experience and two tier-one lootboxes, sit beside two
        // rank-tagged experience rewards: 50 for RANK_1 and 25 for RANK_3. There is no RANK_2
        // entry.
        setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(2, MissionRewardType.TIER1_LOOTBOX),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(25, MissionRewardType.EXPERIENCE, Rank.RANK_3)
        ));

        // The four requirements mix bow kills, void kills and wins. Only the last, the single-game
        // kill target of 3, carries the extra true argument.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_BOW, 5),
                new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 15),
                new MissionRequirement(MissionJob.GAMES_WIN, 20),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 3, true)
        ));
    }
}
