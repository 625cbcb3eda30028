/*
 * Builds a monthly tier-3 TheBridge mission that also sets a needed rank, unlike the tier-1
 * missions here. Everything is configured once in the constructor through Mission setters.
 */
package net.fenvolix.minigames.core.missions.missions.thebridge;

import java.util.Arrays;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.MissionTier;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionTheBridgeGuardian3 extends Mission {

    public MissionTheBridgeGuardian3() {
        setId(17);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Guardian");
        setType(MissionType.MONTHLY);

        // RANK_2 is the needed rank here, while Hero3 and Legend3 pass RANK_4 for the same tier.
        setNeededRank(Rank.RANK_2);
        setTier(MissionTier.TIER_3);

        // Four entries: 500 EXPERIENCE, 3000 COINS, 2 TIER2_LOOTBOX and 2 RANDOM_LOOTBOX, the last
        // being the one built with Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(500, MissionRewardType.EXPERIENCE),     
                new MissionReward(3000, MissionRewardType.COINS),
                new MissionReward(2, MissionRewardType.TIER2_LOOTBOX),      
                new MissionReward(2, MissionRewardType.RANDOM_LOOTBOX, Rank.RANK_4)  
        ));

        // Each MissionRequirement pairs a MissionJob with a number. The targets here are 100, 25
        // and 35, in the order the jobs are listed.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.THEBRIDGE_NEXUS_DEFEND_KILL, 100),
                new MissionRequirement(MissionJob.THEBRIDGE_KILL_POTTED, 25),
                new MissionRequirement(MissionJob.THEBRIDGE_KILL_INVIS, 35)
        ));
    }
}
