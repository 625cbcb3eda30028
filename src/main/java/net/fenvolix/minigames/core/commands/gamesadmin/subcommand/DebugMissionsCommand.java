/*
 * Toggles the static MissionHandler.DEBUG_MISSIONS flag each time it runs and reports the new
 * state to the sender.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.missions.MissionHandler;

public class DebugMissionsCommand extends GamesAdminSubcommand {

    public DebugMissionsCommand() {
        super("debugmissions");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // The assignment flips the shared static flag and also yields its new value, so the
        // message always matches the state just set; the disabled state is reported with the error
        // prefix.
        boolean debug = MissionHandler.DEBUG_MISSIONS = !MissionHandler.DEBUG_MISSIONS;
        if (debug) {
            s.msg(MinigameCore.getSuccessPrefix() + "&fMission debugging is now &aenabled&f.");
        } else {
            s.msg(MinigameCore.getErrorPrefix() + "&fMission debugging  is now &cdisabled&f.");
        }
    }
}
