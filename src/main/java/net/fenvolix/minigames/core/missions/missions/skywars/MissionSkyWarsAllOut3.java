/*
 * Declares the tier 3 weekly variant of the SkyWars All Out mission, with all its settings filled
 * in by the constructor through setters inherited from Mission. It reuses the name of
 * MissionSkyWarsAllOut1 but differs in id, needed rank, rewards and requirements.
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

public class MissionSkyWarsAllOut3 extends Mission {
    
    public MissionSkyWarsAllOut3() {
        // The id is 2, not 3, because the class-name suffix follows the tier set below rather than
        // the id.
        this.setId(2);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars All Out");
        this.setType(MissionType.WEEKLY);
        this.setNeededRank(Rank.RANK_2);
        this.setTier(MissionTier.TIER_3);
        // Compared with tier 1, base experience doubles from 100 to 200, coins and brains are
        // dropped, and the single tier 1 lootbox becomes three tier 2 lootboxes. The RANK_4
        // experience entry stays at 50.
        this.setRewards(Arrays.asList(
                new MissionReward(200, MissionRewardType.EXPERIENCE),
                new MissionReward(50, MissionRewardType.EXPERIENCE, Rank.RANK_4),
                new MissionReward(3, MissionRewardType.TIER2_LOOTBOX)
        ));
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST_GAME, 4, true),
                new MissionRequirement(MissionJob.SKYWARS_LOOT_MID_CHEST, 40),
                new MissionRequirement(MissionJob.PROJECTILE_HIT, 65)
        ));
    }
}
