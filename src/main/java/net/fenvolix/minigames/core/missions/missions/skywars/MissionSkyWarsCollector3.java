/*
 * Declares the tier 3 weekly SkyWars Collector mission, set up in its constructor through the
 * setters of Mission, with id 12 and a needed rank of RANK_4. It shares its name and its two
 * flagged _GAME requirements with MissionSkyWarsCollector2, but it raises the plain loot counts
 * and changes the rewards.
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

public class MissionSkyWarsCollector3 extends Mission {
    public MissionSkyWarsCollector3() {
        this.setId(12);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Collector");
        this.setType(MissionType.WEEKLY);
        this.setTier(MissionTier.TIER_3);
        this.setNeededRank(Rank.RANK_4);
        // Against tier 2, experience falls from 100 to 25, while coins, gems and brains rise to
        // 500, 15 and 50. The lootbox becomes tier 2 and carries no Rank argument.
        this.setRewards(Arrays.asList(
                new MissionReward(25, MissionRewardType.EXPERIENCE),
                new MissionReward(500, MissionRewardType.COINS),
                new MissionReward(15, MissionRewardType.GEMS),
                new MissionReward(50, MissionRewardType.BRAINS),

                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX)
        ));
        // The chest and mid chest counts rise from 10 and 5 to 100 and 65, while the flagged
        // entries keep their counts of 4 and 10.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST, 100),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 65),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST_GAME, 4, true),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_CHEST_GAME, 10, true)
        ));
    }
}
