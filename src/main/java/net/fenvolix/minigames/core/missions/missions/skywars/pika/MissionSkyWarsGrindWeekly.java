/*
 * Defines the weekly SkyWars Grind mission, id 6, for the PIKA server. Its constructor assigns
 * every field, giving it the largest general and void kill targets among these SkyWars missions.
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

public class MissionSkyWarsGrindWeekly extends Mission {

    public MissionSkyWarsGrindWeekly() {
        setId(6);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Grind");
        setType(MissionType.WEEKLY);

        // Two of the five rewards are untagged: 200 experience and one tier-one lootbox. The
        // rank-tagged ones are 50 experience for RANK_1, 250 coins for RANK_2 and 35 coins for
        // RANK_3.
        setRewards(Arrays.asList(
                new MissionReward(200, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(250, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(35, MissionRewardType.COINS, Rank.RANK_3)
        ));

        // Void kills have their own job and a target of 20 beside the 75 general kills. The
        // single-game target of 3 is built with the extra true argument.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER, 75),
                new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 20),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 3, true)
        ));
    }
}
