package net.fenvolix.minigames.api.stats;

public class StatsHandler {

    /**
     * Log every stat change (/gamesadmin debugstats)
     */
    public static boolean DEBUG_STATS = false;
}
