package net.fenvolix.minigames.api.database;

import java.sql.Connection;
import java.sql.SQLException;

public interface DatabaseHandler {

    /**
     * Open a connection to the database, close it after use
     *
     * @return connection
     */
    Connection getConnection() throws SQLException;
}
