/*
 * Sets up a weekly BedWars mission with id 7, tagged with ServerType.PIKA. Unlike the tiered
 * missions in the parent package, it makes no setTier call. All values are assigned in the
 * constructor.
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

public class MissionBedWarsAllRoundWeekly extends Mission {

    public MissionBedWarsAllRoundWeekly() {
        setId(7);
        setGameType(GameType.BEDWARS);
        setServerType(ServerType.PIKA);
        setName("BedWars All Round");
        setType(MissionType.WEEKLY);
        // There are five rewards. 100 experience and one TIER3_LOOTBOX carry no rank. The
        // rank-tagged entries are 25 experience for RANK_1, a RANDOM_LOOTBOX for RANK_2 and 50
        // coins for RANK_4. EXPERIENCE therefore appears twice, once plain and once with RANK_1.
        setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(1, MissionRewardType.TIER3_LOOTBOX),
                new MissionReward(25, MissionRewardType.EXPERIENCE, Rank.RANK_1),
                new MissionReward(1, MissionRewardType.RANDOM_LOOTBOX, Rank.RANK_2),
                new MissionReward(50, MissionRewardType.COINS, Rank.RANK_4)
        ));
        // Requires 50 diamond pickups and 15 final kills, both given as plain counts without the
        // boolean argument.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_PICKUP_DIAMOND, 50),
                new MissionRequirement(MissionJob.BEDWARS_FINAL_KILL, 15)
        ));
    }
}
