/*
 * Shows the stats gained in the current session, for the sender or for a named player, one line
 * per stat, in the map's iteration order.
 */
package net.fenvolix.minigames.core;

import java.util.Map;

import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;

public class SessionStatsCommand extends Command {

    public SessionStatsCommand() {
        super("sessionstats");
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // With no arguments, the sender's own stats are shown. If the sender has no stats user,
        // the command returns without any message.
        if (args.length == 0) {
            StatsUser u = Users.getUser(user, StatsUser.class);

            if (u == null) return;

            user.msg("&eYour session stats:");

            for (Map.Entry<Stat, Integer> entry : u.getSessionStats().entrySet()) {
                user.msg(entry.getKey().getName() + " : " + entry.getValue());
            }

        } else {
            // Help is matched case-insensitively and returns before any user lookup.
            if (args[0].equalsIgnoreCase("help")
                    || args[0].equalsIgnoreCase("?")) {
                user.msg("&eCheck stats gained during this game session.");
                user.msg("&e  /sessionstats &7- your session stats.");
                user.msg("&e  /sessionstats <username>&7- session stats for other player.");
                return;
            }

            // Only the first argument is used as the player name, and any further arguments are
            // ignored.
            StatsUser u = Users.getUser(args[0], StatsUser.class);

            // Unlike the no-argument branch, a missing user here gets an error message.
            if (u == null) {
                user.msg(MinigameCore.getErrorPrefix() + "User not found.");
                return;
            }

            user.msg("&eSession stats for " + args[0]);

            for (Map.Entry<Stat, Integer> entry : u.getSessionStats().entrySet()) {
                user.msg(entry.getKey().getName() + " : " + entry.getValue());
            }
        }
    }
}
