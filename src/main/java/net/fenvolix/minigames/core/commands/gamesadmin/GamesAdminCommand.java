/*
 * Registers the admin subcommands and dispatches "/gamesadmin <sub> ..." to the first one whose
 * name matches args[0], ignoring case, after checking that subcommand's permission. With no
 * arguments, with "help" or "?", or with a name that matches nothing, it instead prints a header
 * and lists each registered subcommand the sender may use. Player and console invocations share
 * the same dispatch path.
 */
package net.fenvolix.minigames.core.commands.gamesadmin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.BrainsCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.CoinsCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.DebugKnownCommands;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.DebugMissionsCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.DebugQueriesCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.DebugQueueDataCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.DebugStatsCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.DebugVoteCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.EnableLoggerCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.ForceChristmas;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.ForceLootBoxCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.ForceMissionCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.GiveStatsCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.InfoCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.MatrixMode;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.RebootingCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.SpookyCommand;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.ToggleFailSave;
import net.fenvolix.minigames.core.commands.gamesadmin.subcommand.ToggleRefreshCommand;

public class GamesAdminCommand extends Command {

    /**
     * Entries are held in registration order, which is both the help listing order and the lookup
     * order, so a duplicate name is shadowed by the earlier entry.
     */
    private final List<GamesAdminSubcommand> subcommandList = new ArrayList<>();

    public GamesAdminCommand() {
        super("gamesadmin");

        setAliases(Arrays.asList(
                "ga",
                "admingames",
                "ag"
        ));

        // Each subcommand's permission node comes from the name it passes to its constructor, so
        // the names registered here also decide the permissions.
        register(new BrainsCommand());
        register(new CoinsCommand());
        register(new DebugQueriesCommand());
        register(new DebugKnownCommands());
        register(new DebugStatsCommand());
        register(new DebugMissionsCommand());
        register(new DebugQueueDataCommand());
        register(new InfoCommand());
        register(new ToggleRefreshCommand());
        register(new DebugVoteCommand());
        register(new ToggleFailSave());
        register(new ForceLootBoxCommand());
        register(new SpookyCommand());
        register(new ForceChristmas());
        register(new RebootingCommand());
        register(new EnableLoggerCommand());
        register(new MatrixMode());
        register(new GiveStatsCommand());
        register(new ForceMissionCommand());
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Players are handled exactly like the console, and the boolean result is discarded
        // because this method returns void.
        onConsoleCommand(user, label, args);
    }

    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        // Falls through to the help listing when there are no arguments or when the first argument
        // is "help" or "?".
        if (!(args.length <= 0) && !(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?"))) {
            GamesAdminSubcommand sub = findSubcommand(args[0]);

            if (sub != null) {
                // A denied sender gets an error, and the method returns true without running the
                // subcommand.
                if (!sub.hasPermission(s)) {
                    s.msg(MinigameCore.getErrorPrefix() + "You do not have the permission.");
                    return true;
                }

                // The whole args array is forwarded, so subcommands read their own name at args[0]
                // and their parameters from args[1] on.
                sub.onCommand(s, label, args);
                return true;
            }
        }

        s.msg("&c&m----------" + "&r &e&lCommands &c&m" + "-----------");
        s.msg("");

        for (GamesAdminSubcommand sub : subcommandList) {
            // Entries the sender lacks permission for are hidden, so the listing differs from one
            // sender to another.
            if (sub == null || !sub.hasPermission(s)) {
                continue;
            }

            s.msg("&e/" + label + " " + sub.getName());
        }

        s.msg("");
        // Returns true on every path, including unknown subcommands.
        return true;
    }

    /**
     * Scans linearly and case-insensitively, returning the first match or null when none matches.
     */
    private GamesAdminSubcommand findSubcommand(String name) {
        for (GamesAdminSubcommand subcommand : subcommandList) {
            if (subcommand.getName().equalsIgnoreCase(name)) {
                return subcommand;
            }
        }

        return null;
    }

    /**
     * Appends without a duplicate check.
     */
    public void register(GamesAdminSubcommand subcommand) {
        subcommandList.add(subcommand);
    }

}
