/*
 * Defines a daily SkyWars mission with id 13 and tier 3 that requires general votes and one game
 * played, configured through Mission setters.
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

public class MissionSkyWarsVotes extends Mission {
    
    public MissionSkyWarsVotes() {
        // Id 13 comes before MissionSkyWarsModes' id 14, although both missions involve voting.
        this.setId(13);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Votes");
        this.setType(MissionType.DAILY);
        this.setTier(MissionTier.TIER_3);
        // Only the tier-2 lootbox is built with RANK_4; the other three rewards use the
        // two-argument form.
        this.setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(250, MissionRewardType.COINS),
                new MissionReward(20, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX, Rank.RANK_4)
        ));
        // This requires 5 VOTE, not the mode-specific SKYWARS_VOTE jobs that MissionSkyWarsModes
        // uses, plus a single PLAY_GAME.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.VOTE, 5),
                new MissionRequirement(MissionJob.PLAY_GAME, 1)
        ));
    }
}
