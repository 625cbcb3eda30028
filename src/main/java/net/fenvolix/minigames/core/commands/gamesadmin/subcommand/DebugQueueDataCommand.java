/*
 * Toggles the static QueueService.DEBUG_QUEUE flag each time it runs and reports the new state to
 * the sender.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.queue.QueueService;

public class DebugQueueDataCommand extends GamesAdminSubcommand {

    public DebugQueueDataCommand() {
        super("debugqueuedata");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // The assignment flips the shared static flag and also yields its new value, so the
        // message always matches the state just set; the disabled state is reported with the error
        // prefix.
        boolean debug = QueueService.DEBUG_QUEUE = !QueueService.DEBUG_QUEUE;
        if (debug) {
            s.msg(MinigameCore.getSuccessPrefix() + "&fQueue data debugging is now &aenabled&f.");
        } else {
            s.msg(MinigameCore.getErrorPrefix() + "&fQueue data debugging  is now &cdisabled&f.");
        }
    }
}
