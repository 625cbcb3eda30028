/*
 * Reports server state to the sender: the shutting-down-after flag, the default reboot flag shown
 * as Toggle Refresh, the games played, and the uptime since first startup. It also shows the gap
 * between the last cleanup and the last startup when both are known.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;

public class InfoCommand extends GamesAdminSubcommand {

    public InfoCommand() {
        super("info");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        s.msg("&eShutting down after: " + (API.getPandaAPI().isShuttingDownAfter() ? "&aenabled" : "&cdisabled"));
        s.msg("&eToggle Refresh: " + (MinigameCore.isDefaultReboot() ? "&aenabled": "&cdisabled"));
        s.msg("&eGames Played: " + MinigameCore.getGameCleaner().getGamesPlayed());
        s.msg("&eServer been online since: " + DurationFormatter.LONG.formatDateDiff(MinigameCore.getGameCleaner().getFirstStartupTime()));
        // Both timestamps must be present, since subtracting would unbox a null; with a cleanup at
        // 1000 and a startup at 4500, the line reads 3500ms.
        if (MinigameCore.getGameCleaner().getLastCleanTime() != null && MinigameCore.getGameCleaner().getLastStartupTime() != null) {
            long difference = MinigameCore.getGameCleaner().getLastStartupTime() - MinigameCore.getGameCleaner().getLastCleanTime();
            s.msg("&eLast Cleanup till Startup took: " +difference+"ms ");
        }
    }

}
