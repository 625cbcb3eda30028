/*
 * Builds a parameterised UPDATE for one user's row from a column-to-value map. The statement is
 * returned unexecuted, for the caller to run and close.
 */
package net.fenvolix.minigames.core.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.users.DataObject;
import net.fenvolix.minigames.util.logging.Logger;

public final class DatabaseHelper {

    /**
     * When true, each built query is logged together with its bound values.
     */
    public static boolean DEBUG_QUERIES = false;

    /**
     * Build {@code UPDATE table SET column = ?, ... WHERE user_id = ?} for the user's row
     *
     * @return the statement, or null when there is nothing to update
     */
    public static PreparedStatement updateData(Connection c, GlobalUser user, String table, Map<String, Object> data) throws SQLException {
        // Null or empty data gives null, so callers must check the result before executing it.
        if (data == null || data.isEmpty()) {
            return null;
        }

        StringBuilder query = new StringBuilder("UPDATE `").append(table).append("` SET ");
        List<String> values = new ArrayList<>();
        // Columns follow the map's iteration order, and each value is bound as the string form of
        // a DataObject. For example, {coins=5, kills=2} on table stats gives UPDATE `stats` SET
        // `coins` = ?, `kills` = ? WHERE user_id = ?, with parameters 1 and 2 bound as strings.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (!values.isEmpty()) {
                query.append(", ");
            }
            query.append('`').append(entry.getKey()).append("` = ?");
            values.add(new DataObject(entry.getValue()).toString());
        }
        query.append(" WHERE user_id = ?");

        PreparedStatement statement = c.prepareStatement(query.toString());
        for (int i = 0; i < values.size(); i++) {
            statement.setString(i + 1, values.get(i));
        }
        // The user id takes the last index, one past the values: 3 in the example above.
        statement.setInt(values.size() + 1, user.getUserId());

        if (DEBUG_QUERIES) {
            Logger.log("[QUERY] " + query + " " + values + " user_id=" + user.getUserId());
        }
        return statement;
    }
}
