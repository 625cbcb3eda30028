package net.fenvolix.minigames.core;

import net.fenvolix.minigames.core.utils.config.Config;

/**
 * The game plug-in that resets its map between games (MinigameCore#getGameCleaner)
 */
public interface Cleanable {

    Long getFirstStartupTime();

    void setFirstStartupTime(Long firstStartupTime);

    Long getLastCleanTime();

    void setLastCleanTime(Long lastCleanTime);

    Long getLastStartupTime();

    void setLastStartupTime(Long lastStartupTime);

    int getGamesPlayed();

    void setGamesPlayed(int gamesPlayed);

    /**
     * Counts the game just played
     * @return false when the server should restart instead of being refreshed
     * (config max-games, default 20; max-uptime-hours, default 12)
     */
    default boolean increaseGamesPlayed() {
        setGamesPlayed(getGamesPlayed() + 1);
        Config config = MinigameCore.getConfig();
        int maxGames = config != null && config.contains("max-games") ? config.getInt("max-games") : 20;
        int maxHours = config != null && config.contains("max-uptime-hours") ? config.getInt("max-uptime-hours") : 12;
        return getGamesPlayed() <= maxGames && (getFirstStartupTime() == null
                || System.currentTimeMillis() - getFirstStartupTime() < maxHours * 3_600_000L);
    }

    /** Resets the map after a game */
    void onCleanup();

    /** Prepares the next game */
    void onStartup();
}
