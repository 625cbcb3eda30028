/*
 * SQL strings for the games_contracts table, each matching rows by the type column, which is bound
 * as the last parameter.
 */
package net.fenvolix.minigames.api.database.queries;

/**
 * Contract rotation, one row per game type name
 */
public final class ContractQuery {

    public static final String SELECT_DATA = "SELECT * FROM games_contracts WHERE type = ?";

    public static final String UPDATE_ACTIVE = "UPDATE games_contracts SET active_contracts = ? WHERE type = ?";

    public static final String UPDATE_TIMES = "UPDATE games_contracts SET prev_contract_changes = ? WHERE type = ?";

    /**
     * Binds reset, next_reset, then type, in that order.
     */
    public static final String UPDATE_DATA = "UPDATE games_contracts SET reset = ?, next_reset = ? WHERE type = ?";
}
