/*
 * Defines a weekly SkyWars mission for the PIKA server type, set up entirely in the constructor
 * through inherited Mission setters for identity, required rank, rewards and requirements.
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

public class MissionSkyWarsRichmanWeekly extends Mission {

    public MissionSkyWarsRichmanWeekly() {
        setId(10);
        setGameType(GameType.SKYWARS);
        setServerType(ServerType.PIKA);

        setName("SkyWars Richman");
        setType(MissionType.WEEKLY);
        setNeededRank(Rank.RANK_4);

        // Grants 50 experience, 50 coins and one random lootbox; Arrays.asList returns a
        // fixed-size list, so adding to it later would throw.
        setRewards(Arrays.asList(
                new MissionReward(50, MissionRewardType.EXPERIENCE),
                new MissionReward(50, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX)
        ));

        // Needs 50 chest loots and 25 mid-chest loots, plus per-game targets of 4 and 3 that pass
        // an extra true flag the first two omit.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST, 50),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 25),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST_GAME, 4, true),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST_GAME, 3, true)
        ));
    }
}
