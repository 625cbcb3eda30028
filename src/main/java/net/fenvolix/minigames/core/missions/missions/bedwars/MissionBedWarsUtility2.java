/*
 * Defines a weekly BedWars mission with id 9 at TIER_2. The no-argument constructor sets every
 * value through inherited Mission setters, and the class keeps no fields of its own.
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

public class MissionBedWarsUtility2 extends Mission {

    public MissionBedWarsUtility2() {
        setId(9);
        setGameType(GameType.BEDWARS);
        setName("BedWars Utility");
        setType(MissionType.WEEKLY);
        setTier(MissionTier.TIER_2);
        // There are three rewards, in argument order: 250 experience and 500 coins are built
        // without a rank, and 10 gems are built with Rank.RANK_4 as a third argument.
        setRewards(Arrays.asList(
                new MissionReward(250, MissionRewardType.EXPERIENCE),
                new MissionReward(500, MissionRewardType.COINS),
                new MissionReward(10, MissionRewardType.GEMS, Rank.RANK_4)
        ));
        // There are four requirements. Only the silverfish entry passes true as a third argument;
        // the others give just a job and a count, such as 30 fireball uses or 1 golem use.
        setMissionRequirements(Arrays.asList(
                new MissionRequirement(MissionJob.BEDWARS_USE_FIREBALL, 30),
                new MissionRequirement(MissionJob.BEDWARS_PLACE_TNT, 20),
                new MissionRequirement(MissionJob.BEDWARS_USE_SILVERFISH_GAME, 3, true),
                new MissionRequirement(MissionJob.BEDWARS_USE_GOLEMS, 1)
        ));
    }
}
