/*
 * Daily BedWars mission with id 10 for ServerType.PIKA. Besides the usual setters, it calls
 * setNeededRank, and it lists its rewards without any per-reward rank.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars.pika;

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

public class MissionBedWarsChampionDaily extends Mission {

    public MissionBedWarsChampionDaily() {
        setId(10);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Champion");
        setType(MissionType.DAILY);
        // The rank is set once for the whole mission here, and none of the rewards below passes
        // its own Rank argument.
        setNeededRank(Rank.RANK_4);
        // The rewards are 35 experience, 35 coins and one TIER1_LOOTBOX.
        setRewards(Arrays.asList(
                new MissionReward(35, MissionRewardType.EXPERIENCE),
                new MissionReward(35, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX)
        ));
        // The requirements are 20 final kills, 5 fireball uses and KILL_PLAYER_SINGLEGAME with
        // count 3. The last is the only one of the three that passes true.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 20),
                new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL, 5),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 3, true)
        ));
    }
}
