/*
 * Toggles the static StatsHandler.DEBUG_STATS flag each time it runs and reports the new state to
 * the sender.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.stats.StatsHandler;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;

public class DebugStatsCommand extends GamesAdminSubcommand {

    public DebugStatsCommand() {
        super("debugstats");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // The assignment flips the shared static flag and also yields its new value, so the
        // message always matches the state just set; the disabled state is reported with the error
        // prefix.
        boolean debug = StatsHandler.DEBUG_STATS = !StatsHandler.DEBUG_STATS;
        if (debug) {
            s.msg(MinigameCore.getSuccessPrefix() + "&fStats debugging is now &aenabled&f.");
        } else {
            s.msg(MinigameCore.getErrorPrefix() + "&fStats debugging  is now &cdisabled&f.");
        }
    }
}
