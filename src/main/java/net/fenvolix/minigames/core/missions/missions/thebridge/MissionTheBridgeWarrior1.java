/*
 * Defines the daily tier-1 TheBridge Warrior mission with id 1, configured entirely through the
 * inherited Mission setters in its constructor.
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

public class MissionTheBridgeWarrior1 extends Mission {

    public MissionTheBridgeWarrior1() {
        setId(1);
        setGameType(GameType.THEBRIDGE);
        setName("TheBridge Warrior");
        setType(MissionType.DAILY);
        // Of the three missions shown here, this is the only one that calls setNeededRank.
        setNeededRank(Rank.RANK_0);
        setTier(MissionTier.TIER_1);
        // There are two experience rewards, 150 plain and 100 built with Rank.RANK_4 as a third
        // argument, plus 300 coins.
        setRewards(Arrays.asList(
                new MissionReward(150, MissionRewardType.EXPERIENCE),
                new MissionReward(300, MissionRewardType.COINS),
                new MissionReward(100, MissionRewardType.EXPERIENCE, Rank.RANK_4)
        ));
        // The requirements are counts per job: 5 votes, 10 player kills and 1 game played.
        setMissionRequirements(Arrays.asList(
               new MissionRequirement(MissionJob.VOTE, 5),
               new MissionRequirement(MissionJob.KILL_PLAYER, 10),
               new MissionRequirement(MissionJob.PLAY_GAME, 1)
        ));
    }
}
