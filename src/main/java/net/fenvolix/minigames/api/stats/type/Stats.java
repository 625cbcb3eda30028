/*
 * Stat kinds with fixed numeric ids; StatsData writes the id as the JSON key and resolves it back
 * through getById.
 */
package net.fenvolix.minigames.api.stats.type;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum Stats implements Stat {

    /**
     * Ids are persisted, so changing or reusing one remaps stored values.
     */
    KILLS(1, "Kills"),
    DEATHS(2, "Deaths"),
    ASSISTS(3, "Assists"),
    FINAL_KILLS(4, "Final Kills"),
    WINS(5, "Wins"),
    LOSSES(6, "Losses"),
    WIN_STREAK(7, "Win Streak"),
    COINS_EARNED(8, "Coins Earned"),
    COINS_EARNED_NOBOOST(9, "Coins Earned (No Boost)"),
    COINS_EARNED_MISSION(10, "Coins Earned (Missions)"),
    EXPERIENCE_EARNED(11, "Experience Earned"),
    EXPERIENCE_EARNED_NOBOOST(12, "Experience Earned (No Boost)"),
    EXPERIENCE_EARNED_MISSION(13, "Experience Earned (Missions)"),
    BRAINS_GATHERED(14, "Brains Gathered"),
    MISSIONS_COMPLETED(15, "Missions Completed"),
    CONTRACTS_COMPLETED(16, "Contracts Completed"),
    CONTRACTS_FAILED(17, "Contracts Failed"),
    BLOCKS_MOVED(18, "Blocks Moved"),
    RECAP_TIME_OF_DEATH(19, "Time of Death"),
    RECAP_TIME_OF_DEATH_MS(20, "Time of Death (ms)");

    private final int id;
    private final String name;

    /**
     * Linear search over values(), which copies the array on each call; an unknown id returns
     * null, and StatsData.deserialize drops that stat.
     */
    public static Stats getById(int id) {
        for (Stats stat : values()) {
            if (stat.id == id) {
                return stat;
            }
        }
        return null;
    }
}
