package net.fenvolix.minigames.api.database.queries;

/**
 * Network-wide user registry: one id per player name
 */
public final class GlobalDataQuery {

    public static final String SELECT_DATA = "SELECT id, realname FROM global_data WHERE name = LOWER(?)";

    public static final String INSERT_DATA = "INSERT INTO global_data (name, realname, uuid) VALUES (?, ?, ?)";
}
