/*
 * Flips the core default reboot flag, the same value the info subcommand shows as Toggle Refresh,
 * and reports its new state read back after the set.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;

public class ToggleRefreshCommand extends GamesAdminSubcommand {

    public ToggleRefreshCommand() {
        super("togglerefresh");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        MinigameCore.setDefaultReboot(!MinigameCore.isDefaultReboot());
        s.sendMessage("&eDefault rebooting is now " + (MinigameCore.isDefaultReboot() ? "&aenabled": "&cdisabled"));
        // When default rebooting is off, the sender is also told this server's network name, since
        // that is where the refresh will happen.
        if (!MinigameCore.isDefaultReboot())
            s.sendMessage("&eServer will now refresh on this server: " + API.getPandaAPI().getMe().getBungeeCordName() + " &7(Use /ga info)");
    }

}
