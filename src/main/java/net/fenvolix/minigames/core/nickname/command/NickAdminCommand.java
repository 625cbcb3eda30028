/*
 * Implements a staff command that looks up nickname change records in the nickname_logs table and
 * shows them in chat. The first argument picks the search: history and fullhistory match the
 * target column, while logs and fulllogs match either stored new-name column. An optional third
 * argument narrows results to one server_name. The query runs on an asynchronous task with its own
 * connection, and each row becomes a NicknameLogEntry. At most ten entries are sent as hoverable
 * chat lines, and the full variants also post every row to Hastebin when there are more than ten.
 */
package net.fenvolix.minigames.core.nickname.command;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.nickname.logs.NicknameLogEntry;
import net.fenvolix.minigames.core.utils.Hastebin;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class NickAdminCommand extends Command {

    /**
     * Registers under "nickadmin" with one alias and hands the StaffRank.TRIAL requirement to the
     * base Command class.
     */
    public NickAdminCommand() {
        super("nickadmin");
        setAliases(Collections.singletonList("adminnick"));
        setRankRequired(StaffRank.TRIAL);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // With no arguments only the usage list is printed; a first argument that matches neither
        // branch below produces no output at all.
        if (args.length == 0) {
            user.msg("&e&lNickname Logger Commands");
            user.msg("&7&o\"Gather useful information about /nick\"");
            user.msg("");
            user.msg("&f/nickadmin history <username> [gamemode]");
            user.msg("&7All nickname logs about the player (Limited to 10).");
            user.msg("&f/nickadmin fullhistory <username> [gamemode]");
            user.msg("&7Full nickname logs about the player.");
            user.msg("&f/nickadmin logs <nickname> [gamemode]");
            user.msg("&7Find logs by nickname used (Limited to 10).");
            user.msg("&f/nickadmin fulllogs <nickname> [gamemode]");
            user.msg("&7Full nickname logs about a nickname.");
            user.msg("");
            return;
        }

        // The type string only feeds the usage message; viewLogs reads args[0] again to choose the
        // query and whether it is a full listing.
        if (args[0].equalsIgnoreCase("logs") || args[0].equalsIgnoreCase("fulllogs")) {
            viewLogs(user, args, "nickname");
        } else if (args[0].equalsIgnoreCase("history") || args[0].equalsIgnoreCase("fullhistory")) {
            viewLogs(user, args, "username");
        }
    }

    public void viewLogs(User user, String[] args, String type) {
        // Callers guarantee args[0] is a known subcommand, so only the search term in args[1]
        // needs checking here.
        if (args.length < 2) {
            user.sendMessage(NickCommand.PREFIX + "&eUse: &f/nickadmin " + args[0] + " <" + type + "> [gamemode]");
            return;
        }

        boolean fullLogs = args[0].equalsIgnoreCase("fullhistory") || args[0].equalsIgnoreCase("fulllogs");

        // The optional third argument is compared against server_name; anything past it is
        // ignored.
        String gamemode = args.length >= 3 ? args[2] : null;
        String username = args[1];
        user.msg(NickCommand.PREFIX + "&7&oLoading Nickname logs for " + username + "...");

        // Database work and all replies run off the calling thread, so the command returns at
        // once; try-with-resources closes the connection when the task ends.
        Schedulers.runTaskAsynchronously(() -> {
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement select = null;
                boolean isLogs = false;
                if (args[0].equalsIgnoreCase("fullhistory") || args[0].equalsIgnoreCase("history")) {
                    // The SQL is assembled from two flags: a gamemode adds a second placeholder
                    // for server_name, and a non-full request appends " LIMIT 10". The search
                    // value is bound to LIKE, so % and _ typed by the user act as wildcards.
                    select = c.prepareStatement(gamemode != null ? "SELECT * FROM nickname_logs WHERE target LIKE ? AND server_name = ? " +
                        "ORDER BY timestamp DESC" + (!fullLogs ? " LIMIT 10" : "") : "SELECT * FROM nickname_logs WHERE target LIKE ? " +
                        "ORDER BY timestamp DESC " + (!fullLogs ? " LIMIT 10" : ""));
                } else if (args[0].equalsIgnoreCase("logs") || args[0].equalsIgnoreCase("fulllogs")) {
                    isLogs = true;
                    // The name is tested against both new_name and new_name_plain, so the same
                    // value must be bound twice before the optional server_name.
                    select = c.prepareStatement(gamemode != null ? "SELECT * FROM nickname_logs WHERE (new_name LIKE ? or new_name_plain LIKE ?) " +
                        "AND server_name = ? ORDER BY timestamp DESC" + (!fullLogs ? " LIMIT 10" : "") : "SELECT * FROM nickname_logs WHERE " +
                        "(new_name LIKE ? or new_name_plain LIKE ?)  ORDER BY timestamp DESC " + (!fullLogs ? " LIMIT 10" : ""));
                }

                if (select != null) {
                    // Placeholder numbering follows the chosen query: history binds 1 = name and 2
                    // = gamemode, while logs binds 1 and 2 = name and 3 = gamemode.
                    if (!isLogs) {
                        select.setString(1, username);
                        if (gamemode != null) {
                            select.setString(2, gamemode);
                        }
                    } else {
                        select.setString(1, username);
                        select.setString(2, username);
                        if (gamemode != null) {
                            select.setString(3, gamemode);
                        }
                    }
                    // All rows are read into memory before anything is sent, so found is true
                    // exactly when logs is non-empty.
                    try(ResultSet rs = select.executeQuery()) {
                        boolean found = false;
                        List<NicknameLogEntry> logs = Lists.newArrayList();
                        while(rs.next()) {
                            found = true;
                            logs.add(new NicknameLogEntry(
                                rs.getInt("target_id"),
                                rs.getString("server_name"),
                                rs.getString("actor"),
                                rs.getString("old_name"),
                                rs.getString("new_name"),
                                rs.getString("new_name_plain"),
                                rs.getString("timestamp")));
                        }

                        if (found) {
                            user.msg(NickCommand.PREFIX + "Nickname Logs &7for " + username);
                            if (gamemode != null) {
                                user.msg("&7Showing for gamemode &e" + gamemode + ".&7 Hover for details.");
                            } else {
                                user.msg("&7&oHover for details.");
                            }

                            user.msg("");

                            // The counter caps chat output at ten lines even for full requests,
                            // which can return more rows.
                            int done = 0;
                            for (NicknameLogEntry log : logs) {
                                if (done < 10) {
                                    done++;
                                    TextComponent textComponent = new TextComponent(TextComponent.fromLegacyText(
                                        Utils.color("&7From &e" + log.getOldName() + " &7to &e" + log.getNewName())));
                                    // The hover text repeats the names and adds actor and server;
                                    // the timestamp has its last two characters dropped, so it
                                    // must be at least two characters long or substring throws.
                                    textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Executed by: &e" +
                                        log.getActor() + "\n&7Executed on: &e" + log.getTimeStamp().substring(0, log.getTimeStamp().length() - 2) +
                                        "\n&7From Name: &e" + log.getOldName() + "\n&7To Name: &e" + log.getNewName() + "\n&7To Name (Plain): &e" +
                                        log.getNewNamePlain() + "\n&7Executed on: &e" + log.getServerName())).create()));
                                    user.spigot().sendMessage(textComponent);
                                } else {
                                    break;
                                }
                            }

                            // Only full requests with more than ten rows get a paste. For example,
                            // fullhistory returning 14 rows shows ten chat lines plus a link
                            // listing all 14, while exactly ten rows shows only the chat lines.
                            if (fullLogs && logs.size() > 10) {
                                StringBuilder builder = new StringBuilder("Full nickname logs for " + username).append("\n");
                                if (gamemode != null) {
                                    builder.append("Showing for gamemode ").append(gamemode).append("\n\n");
                                } else {
                                    builder.append("\n");
                                }

                                for (int i = 0; i < logs.size(); i++) {
                                    NicknameLogEntry entry = logs.get(i);
                                    builder.append(" - From ").append(entry.getOldName()).append(" to ").append(entry.getNewName())
                                        .append(" on ").append(entry.getTimeStamp(), 0, entry.getTimeStamp().length() - 2).append("\n");
                                    builder.append("  Executed by: ").append(entry.getActor()).append("\n");
                                    builder.append("  Plain name: ").append(entry.getNewNamePlain()).append("\n");
                                    builder.append("  Executed on: ").append(entry.getServerName()).append("\n");
                                    builder.append("\n");
                                }

                                user.msg(" ");
                                // Hastebin.post makes a network call on this async thread; if it
                                // throws IOException, the catch below handles it after the chat
                                // lines have already been sent.
                                user.msg("&fLink to full logs: &e" + Hastebin.post(builder.toString(), true));
                            }
                        } else {
                            // Zero matching rows, including a search with a gamemode that matches
                            // no server_name.
                            user.msg(NickCommand.PREFIX + "No logs found for &l" + username + ".");
                        }
                    }
                }
            } catch (SQLException | IOException ex) {
                // Failures go only to the server log; the user sees the "Loading" line and nothing
                // more.
                ex.printStackTrace();
            }
        });
    }
}
