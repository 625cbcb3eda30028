/*
 * Dumps the current game's recap data to the server console as JSON through the standard Gson
 * provider, while the sender only receives a confirmation.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.raldenix.polar.common.util.gson.GsonProvider;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;

public class GiveStatsCommand extends GamesAdminSubcommand {

    public GiveStatsCommand() {
        super("givestats");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // The confirmation is sent first, so it appears even when no recap manager exists and
        // nothing is printed.
        s.msg(MinigameCore.getSuccessPrefix()+"Stats printed to console.");
        if (MinigameCore.getGameEngine().getRecapManager() != null) {
            System.out.println(GsonProvider.standard().toJson(MinigameCore.getGameEngine().getRecapManager().getRecapData()));
        }
    }

}
