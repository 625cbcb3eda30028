/*
 * Configures a daily BedWars mission with id 10 at TIER_1. Its only requirement is six game wins,
 * and the constructor sets every value through Mission setters.
 */
package net.fenvolix.minigames.core.missions.missions.bedwars;

import java.util.Arrays;
import java.util.Collections;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.MissionTier;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

public class MissionBedWarsWinner1 extends Mission {

    public MissionBedWarsWinner1() {
        setId(10);
        setGameType(GameType.BEDWARS);
        setName("BedWars Winner");
        setType(MissionType.DAILY);
        setTier(MissionTier.TIER_1);
        // The rewards are 80 experience, 50 coins and 3 brains with no rank, plus one
        // TIER3_LOOTBOX built with Rank.RANK_4.
        setRewards(Arrays.asList(
                new MissionReward(80, MissionRewardType.EXPERIENCE),
                new MissionReward(50, MissionRewardType.COINS),
                new MissionReward(3, MissionRewardType.BRAINS),
                new MissionReward(1, MissionRewardType.TIER3_LOOTBOX, Rank.RANK_4)
        ));
        // Collections.singletonList gives an immutable one-element list, which fits because
        // GAMES_WIN with count 6 is the only requirement. Adding a second requirement means
        // switching to Arrays.asList or another multi-element list.
        setMissionRequirements(Collections.singletonList(
                new MissionRequirement(MissionJob.GAMES_WIN, 6)
        ));
    }
}
