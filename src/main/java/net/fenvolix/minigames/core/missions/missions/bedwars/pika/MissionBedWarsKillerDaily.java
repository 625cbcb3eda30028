/*
 * Daily BedWars mission with id 2 for ServerType.PIKA, with Rank.RANK_4 set as the needed rank for
 * the whole mission.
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

public class MissionBedWarsKillerDaily extends Mission {

    public MissionBedWarsKillerDaily() {
        setId(2);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Killer");
        setType(MissionType.DAILY);
        setNeededRank(Rank.RANK_4);
        // The amounts match MissionBedWarsChampionDaily: 35 experience, 35 coins and one
        // TIER1_LOOTBOX, none of them rank-tagged.
        setRewards(Arrays.asList(
                new MissionReward(35, MissionRewardType.EXPERIENCE),
                new MissionReward(35, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.TIER1_LOOTBOX)
        ));
        // 12 final kills is a plain count, while KILL_PLAYER_SINGLEGAME with count 5 passes true.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 12),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 5, true)
        ));
    }
}
