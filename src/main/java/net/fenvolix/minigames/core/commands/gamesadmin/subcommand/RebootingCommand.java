/*
 * Starts or cancels the reboot countdown kept by the core reboot handler, with an optional
 * countdown time that defaults to 60.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.listeners.ServerReboot;
import net.fenvolix.minigames.util.Utils;

public class RebootingCommand extends GamesAdminSubcommand {

    public RebootingCommand() {
        super("rebooting");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        ServerReboot reboot = MinigameCore.getReboot();
        if (reboot == null) {
            s.msg(MinigameCore.getErrorPrefix() + "Something is wrong, reboot handler cannot be found.");
            return;
        }

        // args[1] is either "cancel" in any letter case, a number for the countdown, or absent.
        String arg2 = (args.length > 1 ? args[1] : null);
        if (arg2 != null && arg2.equalsIgnoreCase("cancel")) {
            // Cancelling clears the flag and resets the time to the default 60, and sends no
            // message to the sender.
            reboot.setRebooting(false);
            reboot.setTime(60);
        } else if (reboot.isRebooting()) {
            s.msg("{prefix}There is already a rebooting!");
        } else {
            // The flag and the default time are set before the optional override, so "rebooting
            // 30" starts with 30 while "rebooting abc" keeps 60. startReboot runs last so that it
            // sees the final time.
            reboot.setRebooting(true);
            reboot.setTime(60);

            // check if they entered a time
            if (arg2 != null && Utils.isInteger(arg2)) {
                reboot.setTime(Integer.parseInt(arg2));
            }

            reboot.startReboot();
            s.msg("{prefix}Rebooting successfully started!");
        }
    }
}
