/*
 * Defines the daily SkyWars Rusher mission, id 5, on the PIKA server. The constructor builds it
 * from inherited setters, with two mid-chest requirements.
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

public class MissionSkyWarsRusherDaily extends Mission {

    public MissionSkyWarsRusherDaily() {
        setId(5);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Rusher");
        setType(MissionType.DAILY);

        // The rank tags match the two kill missions: 10 experience for RANK_1, and 25 and 10 coins
        // for RANK_2 and RANK_3. The untagged reward, however, is a tier-one lootbox.
        setRewards(Arrays.asList(
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX),
                new MissionReward(10, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(25, MissionRewardType.COINS, Rank.RANK_2),
                new MissionReward(10, MissionRewardType.COINS, Rank.RANK_3)
        ));

        // The per-game mid-chest target of 3 gets the extra true argument, while the overall count
        // of 30 does not.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 30),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST_GAME, 3, true)
        ));
    }
}
