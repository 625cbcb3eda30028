/*
 * Defines a weekly SkyWars mission with id 14 and tier 1. Its requirements count votes for three
 * modes plus games played, and everything is set in the constructor.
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

public class MissionSkyWarsModes extends Mission {
    public MissionSkyWarsModes() {
        this.setId(14);
        this.setGameType(GameType.SKYWARS);
        this.setName("SkyWars Modes");
        this.setType(MissionType.WEEKLY);
        // No needed rank is set, so the Mission default is kept.
        this.setTier(MissionTier.TIER_1);
        this.setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(250, MissionRewardType.COINS),
                new MissionReward(50, MissionRewardType.COINS, Rank.RANK_4)
        ));
        // Each of the three mode-vote jobs needs 2 and PLAY_GAME needs 10. The list from
        // Arrays.asList is fixed-size, so adding a mode means editing this call.
        this.setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.SKYWARS_VOTE_NORMAL, 2),
                new MissionRequirement(MissionJob.SKYWARS_VOTE_LUNATIC, 2),
                new MissionRequirement(MissionJob.SKYWARS_VOTE_EXTREME, 2),
                new MissionRequirement(MissionJob.PLAY_GAME, 10)
        ));
    }
}
