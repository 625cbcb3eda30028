/*
 * Holds a JDBC URL and credentials read once from a Bukkit config, and opens a new DriverManager
 * connection on each getConnection call.
 */
package net.fenvolix.minigames.core.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.fenvolix.minigames.api.database.DatabaseHandler;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * JDBC connections to the MySQL/MariaDB server set in config.yml (database.*)
 */
public class MysqlDatabaseHandler implements DatabaseHandler {

    private final String url;
    private final String user;
    private final String password;

    public MysqlDatabaseHandler(FileConfiguration config) {
        this.url = "jdbc:mysql://" + config.getString("database.host", "127.0.0.1") + ":"
                + config.getInt("database.port", 3306) + "/" + config.getString("database.database", "minigames")
                + "?useSSL=false&characterEncoding=utf8";
        this.user = config.getString("database.user", "minigames");
        this.password = config.getString("database.password", "minigames");
        try {
            // Loads the driver class by name; if it is missing, the stack trace is printed and
            // construction still completes.
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Connection getConnection() throws SQLException {
        // Each call opens a fresh connection, which the caller must close.
        return DriverManager.getConnection(url, user, password);
    }
}
