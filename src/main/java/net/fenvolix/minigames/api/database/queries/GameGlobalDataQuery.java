package net.fenvolix.minigames.api.database.queries;

/**
 * Data every game shares (level, rank, nick, ...), one row per user id
 */
public final class GameGlobalDataQuery {

    public static final String table = "games_global_data";

    public static final String SELECT_DATA = "SELECT * FROM " + table + " WHERE user_id = ?";

    public static final String INSERT_DATA = "INSERT INTO " + table + " (user_id) VALUES (?)";
}
