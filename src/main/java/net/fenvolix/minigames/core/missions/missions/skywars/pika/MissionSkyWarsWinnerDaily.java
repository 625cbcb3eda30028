/*
 * Defines the daily SkyWars Victory mission with id 1, all set in the constructor. Across these
 * SkyWars mission classes, ids 1 to 11 are each used once, and this is the lowest.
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

public class MissionSkyWarsWinnerDaily extends Mission {

    public MissionSkyWarsWinnerDaily() {
        setId(1);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Victory");
        setType(MissionType.DAILY);

        // Experience (50) and a random lootbox are untagged. Coins appear only as rank-tagged
        // rewards: 35 for RANK_2 and 15 for RANK_3.
        setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX),
                new MissionReward(35, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(15, MissionRewardType.COINS, Rank.RANK_3)
        ));

        // One win is required, and the chest target of 5 is the entry built with the extra true
        // argument.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.GAMES_WIN, 1),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST, 5, true)
        ));
    }
}
