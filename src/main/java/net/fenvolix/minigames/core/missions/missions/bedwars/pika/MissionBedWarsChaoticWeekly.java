/*
 * Weekly BedWars mission with id 8 for ServerType.PIKA, with five requirements that mix kill
 * types, wins and fireball use. The constructor sets all values through Mission setters.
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

public class MissionBedWarsChaoticWeekly extends Mission {

    public MissionBedWarsChaoticWeekly() {
        setId(8);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars Chaotic");
        setType(MissionType.WEEKLY);
        // 75 experience and two TIER1_LOOTBOX carry no rank. Then come 65 coins for RANK_1, 50
        // experience for RANK_3 and one TIER2_LOOTBOX for RANK_4. The lootbox quantity 2 sits in
        // the first constructor argument, the same slot that holds coin or experience amounts.
        setRewards(Arrays.asList(
                new MissionReward(75, MissionRewardType.EXPERIENCE),
                new MissionReward(2, MissionRewardType.TIER1_LOOTBOX),
                new MissionReward(65, MissionRewardType.COINS, Rank.RANK_1),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_3),
                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX, Rank.RANK_4)
        ));
        // The counts are 5 bow kills, 15 void kills, 20 wins and 45 fireball uses. The last entry,
        // 3 single-game kills, is the only one that passes true.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_BOW, 5),
                new MissionRequirement(MissionJob.KILL_PLAYER_VOID, 15),
                new MissionRequirement(MissionJob.GAMES_WIN, 20),
                new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL, 45),
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 3, true)
        ));
    }
}
