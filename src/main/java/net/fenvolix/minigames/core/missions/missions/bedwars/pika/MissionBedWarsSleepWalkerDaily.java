/*
 * Daily BedWars mission with id 5. It sets game type, name, type, rewards and requirements, with
 * no setServerType or setTier call.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars.pika;

import java.util.Arrays;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionBedWarsSleepWalkerDaily extends Mission {

    public MissionBedWarsSleepWalkerDaily() {
        setId(5);
        setGameType(GameType.BEDWARS);
        setName("BedWars Sleep Walker");
        setType(MissionType.DAILY);
        // One TIER3_LOOTBOX and 50 coins carry no rank. Then come 40 coins for RANK_3 and one
        // RANDOM_LOOTBOX for RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(1, MissionRewardType.TIER3_LOOTBOX),
                new MissionReward(50, MissionRewardType.COINS),
                new MissionReward(40, MissionRewardType.COINS, Rank.RANK_3),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX, Rank.RANK_4)
        ));
        // The flagged entry comes first: 8 single-game kills with true. It is followed by 5 final
        // kills and 2 for BEDWARS_USE_SILVERFISH_GAME, both without the boolean;
        // MissionBedWarsUtility2 passes true for that same job.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 8, true),
                new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 5),
                new MissionRequirement(MissionJob.BEDWARS_USE_SILVERFISH_GAME, 2)
        ));
    }
}
