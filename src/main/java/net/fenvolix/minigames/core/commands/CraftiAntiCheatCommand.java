/*
 * Handles the craftianticheat command and its four subcommands, notify, punish, toggle and logs,
 * chosen by the first argument and each gated by op status or a permission. Player senders take
 * the same path as the console, because onUserCommand forwards to onConsoleCommand. notify sends a
 * multi-line message to staff at or above a rank, punish applies a violation to an online player,
 * and toggle flips the sender's own notifications. logs parses a duration and queries the
 * matrix_flags table on an async task for flags since then. It groups them by hack type, prints
 * counts and ping figures, and posts the full list through Hastebin.post to send back a link.
 */
package net.fenvolix.minigames.core.commands;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.commands.logs.LogEntry;
import net.fenvolix.minigames.core.commands.logs.LogTime;
import net.fenvolix.minigames.core.commands.logs.LogTimeUnit;
import net.fenvolix.minigames.core.utils.Hastebin;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.StaffRank;

public class CraftiAntiCheatCommand extends Command {

    /**
     * Formats the start of the log window into the string bound to the timestamp parameter. It is
     * called only on the command's thread, before the async task starts, since SimpleDateFormat
     * instances are not thread-safe.
     */
    private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");;

    public CraftiAntiCheatCommand() {
        super("craftianticheat");
        this.setAliases(Arrays.asList("cac", "craftiac"));
    }

    @Override
    public void onUserCommand(User user, String s, String[] strings) {
        // Players get exactly the console behavior, including the op and permission checks on each
        // subcommand.
        this.onConsoleCommand(user, s, strings);
    }

    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        // The help list is shown to any sender, whatever their rank or permission.
        if (args.length == 0) {
            s.sendMessage("&e&lCrafti AntiCheat Commands");
            s.sendMessage("&7&o\"All the addons you need for Matrix\"");
            s.sendMessage("");
            s.sendMessage("&f/cac notify <message>");
            s.sendMessage("&7Send an AntiCheat notification.");
            s.sendMessage("&f/cac punish <player> <hacktype> <reason>");
            s.sendMessage("&7Automatically punish a player with a ladder.");
            s.sendMessage("&f/cac toggle");
            s.sendMessage("&7Toggle AntiCheat notifications.");
            s.sendMessage("&f/cac logs <player> <time> [gamemode]");
            s.sendMessage("&7View a players violations log.");
            s.sendMessage("");
            return true;
        }

        // The prefix goes before every notify line and depends only on the server type.
        String prefix = MinigameCore.getServerType() == ServerType.FENVOLIX ?
                ("&4&lAC &8\u25BA&c ") : ("&e&lA&c&lC &b\u25C6&c ");

        if (args[0].equalsIgnoreCase("notify") && s.isOp()) {
            if (args.length < 2) {
                s.sendMessage(MinigameCore.getWarningPrefix() + "&eUse: &f/cac notify <message>");
                return true;
            }

            //Create separate string builders for supporting newlines
            StringBuilder builder = new StringBuilder();
            // Each %newline% token starts a new builder, and each builder becomes its own chat
            // message. For example, "notify a %newline% b -a" sends "a " and "b " as two lines, to
            // developers and above only.
            List<StringBuilder> stringBuilderList = new ArrayList<>();
            stringBuilderList.add(builder);

            boolean adminOnly = false;

            for (int i = 1; i < args.length; i++) {
                String word = args[i];

                // The -a flag can appear anywhere among the words and is never part of the text.
                if (word.equalsIgnoreCase("-a")) {
                    adminOnly = true;
                } else if (word.equalsIgnoreCase("%newline%")) {
                    builder = new StringBuilder();
                    stringBuilderList.add(builder);
                } else {
                    builder.append(word).append(" ");
                }
            }

            // Developer rank is needed with -a. Otherwise the threshold is helper on FENVOLIX and
            // trial elsewhere, checked below by comparing rank ids, and users with no staff rank
            // are skipped.
            StaffRank neededRank = adminOnly ? StaffRank.DEVELOPER :
                    (MinigameCore.getServerType() == ServerType.FENVOLIX ? StaffRank.HELPER : StaffRank.TRIAL);

            for (GameUser online : Users.getUserList(GameUser.class)) {
                if ((online.getStaffRank() != null && online.getStaffRank().getId() >= neededRank.getId())) {
                    for (StringBuilder messages : stringBuilderList) {
                        online.msg(prefix + messages.toString());
                    }
                }
            }
        } else if (args[0].equalsIgnoreCase("punish") && s.isOp()) {
            // Needs a player, a hack type and at least one word of reason, so the reason below is
            // never empty.
            if (args.length < 4) {
                s.sendMessage(MinigameCore.getWarningPrefix() + "&eUse: &f/cac punish <player> <hacktype> <message>");
                return true;
            }

            String playerName = args[1];

            // A null result is reported as the player not being online.
            GameUser user = Users.getUser(playerName, GameUser.class);

            if (user == null) {
                s.sendMessage(MinigameCore.getErrorPrefix() + "The player " + playerName + " is not online.");
                return true;
            }

            StringBuilder reasonBuilder = new StringBuilder();

            // The reason is every word from the fourth argument on, joined with single spaces.
            for (int i = 3; i < args.length; i++) {
                reasonBuilder.append(args[i]).append(" ");
            }

            String reason = reasonBuilder.toString();

            // Drop the trailing space
            reason = reason.substring(0, Math.max(0, reason.length() - 1));

            //Apply the violation
            user.doViolation(args[2], reason);
        } else if (args[0].equalsIgnoreCase("toggle") && s.hasPermission("crafti.common.command.craftianticheat.toggle")) {
            // Looks the sender up by name, so a sender without a GameUser, such as the console,
            // gets the error message.
            GameUser user = Users.getUser(s.getName(), GameUser.class);

            if (user == null) {
                s.sendMessage(MinigameCore.getErrorPrefix() + "Something went wrong. Please try again later.");
                return true;
            }

            user.toggleNotifications();
        } else if (args[0].equalsIgnoreCase("logs") && s.hasPermission("crafti.common.command.craftianticheat.logs")) {
            // The player and the time are required, and the gamemode is optional.
            if (args.length < 3) {
                s.sendMessage(MinigameCore.getWarningPrefix() + "&eUse: &f/cac logs <player> <time> [gamemode]");
                return true;
            }

            //Get the player's name
            String playerName = args[1];

            //Get the requested time
            LogTime details = getTimeUnit(args[2]);

            // Covers both an unknown unit and a number that cannot be parsed, since getTimeUnit
            // returns null for either.
            if (details == null)  {
                s.sendMessage(MinigameCore.getErrorPrefix() + "&fInvalid time given. Try for example: &l1h, 5m, 1d&c.");
                return true;
            }

            //Get the requested gamemode.
            String gamemode = args.length < 4 ? null : args[3];

            //Get the requested time span in milliseconds
            long milliSecondsBefore = details.getTimeUnit().getTimeUnit().toMillis(details.getLength());

            //Get the time to search from
            final long now = System.currentTimeMillis();
            // Start of the window. For example, a length of 5 with a unit whose TimeUnit is
            // MINUTES reaches back 300,000 ms from now.
            final long startingFrom = now - milliSecondsBefore;
            final Date date = new Date(startingFrom);
            // Formatted as yyyy-MM-dd HH:mm:ss and compared with the timestamp column by >= in the
            // query.
            final String dateTime = sdf.format(date);

            // Sent on the command thread so the sender sees a reply before the async query
            // finishes.
            s.msg("&7&oLoading AntiCheat logs for " + playerName + "...");

            // The query and all later output run off the main thread. The lambda uses playerName,
            // gamemode, dateTime, args and the sender.
            Schedulers.runTaskAsynchronously(() -> {
                try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                    // The gamemode argument is matched against server_name. The name is bound as a
                    // LIKE pattern, so % or _ in it act as wildcards. Rows come newest first.
                    PreparedStatement select = c.prepareStatement(gamemode != null ?
                             ("SELECT * FROM matrix_flags WHERE username LIKE ? AND server_name = ? AND timestamp >= ? " +
                                     "ORDER BY timestamp DESC") :
                             ("SELECT * FROM matrix_flags WHERE username LIKE ? AND timestamp >= ? ORDER BY timestamp DESC"));

                    // Set the statement's values.
                    if (gamemode != null) {
                        // Placeholder positions differ between the two queries, so dateTime is
                        // bound to index 3 here and to index 2 below.
                        select.setString(1, playerName);
                        select.setString(2, gamemode);
                        select.setString(3, dateTime);
                    } else {
                        select.setString(1, playerName);
                        select.setString(2, dateTime);
                    }

                    try (ResultSet rs = select.executeQuery()) {

                        // Setup a boolean to check if we found anything.
                        boolean found = false;
                        Map<String, List<LogEntry>> logs = Maps.newHashMap();

                        // Let's loop through all the results.
                        while (rs.next()) {
                            // We found something.
                            found = true;

                            // Groups rows by hack_type, and each group keeps the newest-first
                            // order of the result set.
                            logs.putIfAbsent(rs.getString("hack_type"), Lists.newArrayList());
                            logs.get(rs.getString("hack_type")).add(new LogEntry(rs.getInt("user_id"), rs.getString("username"),
                                    rs.getString("server_name"), rs.getString("timestamp"), rs.getString("hack_type"),
                                    rs.getFloat("ping"), rs.getFloat("tps"), rs.getInt("violation_level"),
                                    rs.getInt("max_violation")));
                        }

                        // The flattened list follows HashMap iteration order over the groups, so
                        // it is ordered by time only within each group.
                        List<LogEntry> allLogsTogether = Lists.newArrayList();

                        for (List<LogEntry> lists : logs.values()) {
                            allLogsTogether.addAll(lists);
                        }

                        // found is true exactly when at least one row was read, that is, when logs
                        // is not empty.
                        if (!found) {
                            s.msg(MinigameCore.getErrorPrefix() + "No logs found for &l" + playerName + "&c.");
                        } else {
                            s.msg("");
                            s.msg("&e&lAntiCheat Logs &7for " + playerName);

                            if (gamemode != null) {
                                s.msg("&7&oShowing for time &e" + args[2] + " and gamemode &e" + gamemode);
                            } else {
                                s.msg("&7Showing for time &e" + args[2]);
                            }

                            s.msg("");

                            for (Map.Entry<String, List<LogEntry>> entry : logs.entrySet()) {
                                // Capitalizes the first letter and lowercases the rest, so "SPEED"
                                // prints as "Speed".
                                String name = entry.getKey().substring(0, 1).toUpperCase() + entry.getKey().substring(1).toLowerCase();

                                s.msg("&f" + entry.getValue().size() + "x flagged for &e" + name);
                            }

                            s.msg("");
                            // Highest and lowest come from the float pings themselves and are
                            // rounded to two places for display.
                            Optional<LogEntry> highestPing = allLogsTogether.stream().max(Comparator.comparing(LogEntry::getPing));
                            s.msg("&fHighest ping: &c" + (highestPing.isPresent() ? Utils.round(highestPing.get().getPing(), 2) :
                                    "Not Available"));
                            // Each ping is cut to an int before averaging, so pings of 40.7 and
                            // 50.9 average to 45.0, not 45.8.
                            OptionalDouble averagePing = allLogsTogether.stream().mapToInt(l -> (int) l.getPing()).average();
                            s.msg("&fAverage ping: &e" + (averagePing.isPresent() ? Utils.round(averagePing.getAsDouble(), 2) :
                                    "Not Available"));
                            Optional<LogEntry> lowestPing = allLogsTogether.stream().min(Comparator.comparing(LogEntry::getPing));
                            s.msg("&fLowest ping: &a" + (lowestPing.isPresent() ? Utils.round(lowestPing.get().getPing(), 2) :
                                    "Not Available"));

                            try {
                                s.msg("");
                                StringBuilder stringBuilder = new StringBuilder();

                                stringBuilder.append("Full logs for ").append(playerName).append("\n");

                                if (gamemode != null) {
                                    stringBuilder.append("Showing for time ").append(args[2]).append(" and gamemode ")
                                            .append(gamemode).append("\n\n");
                                } else {
                                    stringBuilder.append("Showing for time ").append(args[2]).append("\n\n");
                                }

                                for (LogEntry logEntry : allLogsTogether) {
                                    String name = logEntry.getHackType().substring(0, 1).toUpperCase() +
                                            logEntry.getHackType().substring(1).toLowerCase();

                                    // Drops the last two characters of each timestamp string. Note
                                    // the two spaces before "VL:".
                                    stringBuilder.append(" - ").append(name).append(" at server ").append(logEntry.getServerName())
                                            .append(" on ").append(logEntry.getTimeStamp(), 0, logEntry.getTimeStamp().length() - 2)
                                            .append(" ").append(" VL: ").append(logEntry.getViolation()).append("/")
                                            .append(logEntry.getMaxViolation()).append("\n");
                                }

                                // If posting fails with an IOException, the trace is printed and
                                // the sender gets no link after the summary.
                                s.msg("&fLink to full logs: &e" + Hastebin.post(stringBuilder.toString(), true));
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                    }
                } catch (SQLException ex) {
                    // On a database error the trace is printed and the sender gets nothing beyond
                    // the loading message.
                    ex.printStackTrace();
                }
            });
        }

        // A known subcommand whose op or permission check fails falls through every branch and
        // ends here silently.
        return true;
    }

    /**
     * Splits the token into its letters and its digits. "15m" looks up unit "m" with length 15,
     * and "1h30" looks up "h" with length 130. A unit with no digits, or digits past the int
     * range, makes parseInt throw and gives null.
     */
    private LogTime getTimeUnit(String string) {
        LogTimeUnit unit = LogTimeUnit.getTimeUnit(string.replaceAll("[0-9]", ""));

        if (unit == null) {
            return null;
        }

        try {
            return new LogTime(Integer.parseInt(string.replaceAll("[^0-9]", "")), unit);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
