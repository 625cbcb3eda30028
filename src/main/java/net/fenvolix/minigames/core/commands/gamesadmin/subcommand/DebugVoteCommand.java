/*
 * Shows the invoking player the stored map-vote row for this server's vote name. The output gives
 * the internal name, the stored time value, the current time, and whether the current time exceeds
 * the stored one.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;

public class DebugVoteCommand extends GamesAdminSubcommand {

    public DebugVoteCommand() {
        super("debugvote");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        final String internalName = API.getPandaAPI().getMe().getMapVoteName();

        // The user is looked up by the sender's name, so a console sender, or a sender with no
        // GameUser, gets no output at all.
        final GameUser user = Users.getUser(s.getName(), GameUser.class);

        if (user == null) {
            return;
        }

        if (internalName == null) {
            user.msg("internalName is null.");
            return;
        }

        // try-with-resources closes the connection, and an SQLException is only printed as a stack
        // trace, leaving the player without a reply.
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            final PreparedStatement statement = c.prepareStatement("SELECT * FROM map_vote_result WHERE user_id = ? AND servertype = ?");
            statement.setInt(1, user.getUserId());
            statement.setString(2, internalName);

            final ResultSet set = statement.executeQuery();

            // Stays 0 when no row matches, so the final check then reports YES; if several rows
            // match, only the first is read.
            long lastRated = 0;

            if (set.next()) {
                lastRated = set.getLong("time");
            }

            user.msg("&eInternal Name: " + internalName);
            user.msg("&eLast rated: " + lastRated);

            user.msg("&eNow: " + System.currentTimeMillis());

            // Compares the "time" column value directly with System.currentTimeMillis().
            user.msg("&eCan vote again: " + (System.currentTimeMillis() > lastRated ? "&a&lYES" : "&c&lNO"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
