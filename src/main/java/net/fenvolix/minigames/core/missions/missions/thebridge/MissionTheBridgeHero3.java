/*
 * Sets up a monthly tier-3 TheBridge mission restricted by setNeededRank to RANK_4, with two
 * rewards and three requirements assigned in the constructor.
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

public class MissionTheBridgeHero3 extends Mission {

    public MissionTheBridgeHero3() {
        setId(10);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Hero");
        setType(MissionType.MONTHLY);
        setTier(MissionTier.TIER_3);
        // Hero1 makes no setNeededRank call, while this one passes RANK_4.
        setNeededRank(Rank.RANK_4);

        // Only two rewards, and neither takes a Rank argument, unlike most reward lists here.
        setRewards(Arrays.asList(
                new MissionReward(200, MissionRewardType.EXPERIENCE),      
                new MissionReward(3000, MissionRewardType.COINS)          
        ));

        // Three targets: 30 for KILL_PLAYER_SINGLEGAME, 15 for GAMES_WIN and 150 for
        // THEBRIDGE_NEXUS_BREAK.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 30),
                new MissionRequirement(MissionJob.GAMES_WIN, 15),
                new MissionRequirement(MissionJob.THEBRIDGE_NEXUS_BREAK, 150)
        ));
    }
}
