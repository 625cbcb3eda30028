/*
 * Player-only command that passes the sender's GameUser to the booster API's tip call. A sender
 * without a GameUser gets no reply.
 */
package net.fenvolix.minigames.core.game.boosters.command;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;

/**
 * /tip: tips every active network booster.
 */
public class TipCommand extends Command {

    public TipCommand() {
        super("tip");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        GameUser gameUser = Users.getUser(user, GameUser.class);
        // The console path is not overridden here, so only a resolved GameUser reaches the tip
        // call.
        if (gameUser == null) return;

        MinigameCore.getBoosterAPI().tip(gameUser, true);
    }
}
