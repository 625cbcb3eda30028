/*
 * Loads per-player permission nodes from the games_permissions SQL table and applies them to a
 * Bukkit PermissionAttachment, on game servers only. Database work runs as an asynchronous task.
 * If the lookup fails because the table is missing, initialise creates the table and then repeats
 * the lookup through its completion callback.
 */
package net.fenvolix.minigames.core.permission;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.PermissionUtil;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.permissions.PermissionAttachment;

public class GamePermissionHandler {

    public static boolean isEnabled() {
        return MinigameCore.isGameServer();
    }

    /**
     * Uses CREATE TABLE IF NOT EXISTS, so calling this when the table already exists changes
     * nothing; finish runs on the same async task, and only if no SQLException was thrown.
     */
    public static void initialise(Runnable finish) {

        Schedulers.runTaskAsynchronously(() -> {
            try (Connection c = API.getDatabaseHandler().getConnection()) {
                Statement statement = c.createStatement();

                String query = "CREATE TABLE IF NOT EXISTS `games_permissions` (\n" +
                        " `id` int(11) NOT NULL AUTO_INCREMENT,\n" +
                        " `username` varchar(16) NOT NULL,\n" +
                        " `permission` varchar(100) DEFAULT NULL,\n" +
                        " PRIMARY KEY (`id`),\n" +
                        " KEY `username` (`username`)\n" +
                        ") ENGINE=InnoDB DEFAULT CHARSET=latin1";

                statement.execute(query);

                if (finish != null) {
                    finish.run();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public static void handle(IngameUser user, PermissionAttachment attachment) {
        if (!isEnabled()) {
            return;
        }

        Schedulers.runTaskAsynchronously(() -> {
            try (Connection c = API.getDatabaseHandler().getConnection()) {
                // Rows are matched on the exact username, which the table limits to 16 characters.
                PreparedStatement statement = c.prepareStatement("SELECT `permission` FROM `games_permissions` WHERE username = ?");
                statement.setString(1, user.getName());

                ResultSet rs = statement.executeQuery();
                Map<String, Boolean> permissions = new HashMap<>();

                while (rs.next()) {
                    String permission = rs.getString("permission");

                    // Null or empty entries are skipped and nodes are lowercased, so "Kit.Use" and
                    // "kit.use" collapse into one key set to true.
                    if (permission != null && !permission.isEmpty()) {
                        permissions.put(permission.toLowerCase(), true);
                    }
                }

                // When no usable rows are found, the attachment is left untouched.
                if (!permissions.isEmpty()) {
                    PermissionUtil.setPermissionsBulk(attachment, permissions);
                }
            } catch (SQLSyntaxErrorException e) {
                String message = e.getMessage().trim().toLowerCase();

                // Create the missing table, then retry
                if (message.contains("table") && message.endsWith("doesn't exist")) {
                    initialise(() -> handle(user, attachment));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }
}
