/*
 * Flips the core fail-save flag and tells the sender its new state, which is read back after the
 * set so the message matches what was stored.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;

public class ToggleFailSave extends GamesAdminSubcommand {

    public ToggleFailSave() {
        super("togglefailsave");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        MinigameCore.setFailSave(!MinigameCore.isFailSave());
        s.sendMessage("&eFail save is now " + (MinigameCore.isFailSave() ? "&aenabled": "&cdisabled"));
    }

}
