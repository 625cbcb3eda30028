/*
 * Toggles the static DatabaseHelper.DEBUG_QUERIES flag each time it runs and reports the new state
 * to the sender.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.database.DatabaseHelper;

public class DebugQueriesCommand extends GamesAdminSubcommand {

    public DebugQueriesCommand() {
        super("debugqueries");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // The assignment flips the shared static flag and also yields its new value, so the
        // message always matches the state just set; the disabled state is reported with the error
        // prefix.
        boolean debug = DatabaseHelper.DEBUG_QUERIES = !DatabaseHelper.DEBUG_QUERIES;
        if (debug) {
            s.msg(MinigameCore.getSuccessPrefix() + "&fQuery debugging is now &aenabled&f.");
        } else {
            s.msg(MinigameCore.getErrorPrefix() + "&fQuery debugging  is now &cdisabled&f.");
        }
    }
}
