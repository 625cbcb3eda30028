/*
 * Configures a daily BedWars mission with id 13 at TIER_3. Its requirements pair a vote count with
 * one played game, and the constructor sets every value through Mission setters.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars;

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

public class MissionBedWarsVotes extends Mission {

    public MissionBedWarsVotes() {
        setId(13);
        setGameType(GameType.BEDWARS);
        setName("BedWars Votes");
        setType(MissionType.DAILY);
        setTier(MissionTier.TIER_3);
        // There are four rewards: 100 experience, 250 coins and 10 brains carry no rank, and a
        // single TIER2_LOOTBOX is built with Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(100, MissionRewardType.EXPERIENCE),
                new MissionReward(250, MissionRewardType.COINS),
                new MissionReward(10, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER2_LOOTBOX, Rank.RANK_4)
        ));
        // The counts are 5 for VOTE and 1 for PLAY_GAME, and neither entry passes the boolean
        // third argument.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.VOTE, 5),
                new MissionRequirement(MissionJob.PLAY_GAME, 1)
        ));
    }
}
