/*
 * Defines a monthly SkyWars kills mission with id 11 and tier 3 that needs RANK_4, with its fields
 * filled in through Mission setters.
 */
package net.fenvolix.minigames.core.missions.missions.skywars;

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

public class MissionSkyWarsKills3 extends Mission {
    public MissionSkyWarsKills3() {
        // Id 11 comes after the winner missions' 9 and 10 and before the collector's 12. Ids
        // follow no order by class name.
        this.setId(11);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Kills");
        this.setType(MissionType.MONTHLY);
        this.setTier(MissionTier.TIER_3);
        this.setNeededRank(Rank.RANK_4);
        // None of the three rewards carries a rank argument, and this is the only mission here
        // granting TIER3_LOOTBOX.
        this.setRewards(Arrays.asList(
                new MissionReward(500, MissionRewardType.EXPERIENCE),
                new MissionReward(1000, MissionRewardType.COINS),
                new MissionReward(1, MissionRewardType.TIER3_LOOTBOX)
        ));
        // The single-game target climbs to 5, after 3 and 4 in the lower kills missions, and total
        // kills rise to 200.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.KILL_PLAYER_SINGLEGAME, 5, true),
                new MissionRequirement(MissionJob.KILL_PLAYER, 200)
        ));
    }
}
