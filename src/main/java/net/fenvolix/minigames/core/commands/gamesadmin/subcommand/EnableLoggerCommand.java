/*
 * Toggles Logger.IN_CONSOLE, the static flag for console logging, and tells the sender which state
 * is now in effect.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.util.logging.Logger;

public class EnableLoggerCommand extends GamesAdminSubcommand {

    public EnableLoggerCommand() {
        super("enablelogger");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // Flips and reads the flag in one assignment; the new value is seen by all code that
        // checks Logger.IN_CONSOLE, and a disabled result is reported with the error prefix.
        boolean debug = Logger.IN_CONSOLE = !Logger.IN_CONSOLE;
        if (debug) {
            s.msg(MinigameCore.getSuccessPrefix() + "&fLogging in console is now &aenabled&f.");
        } else {
            s.msg(MinigameCore.getErrorPrefix() + "&fLogging in console is now &cdisabled&f.");
        }
    }
}
