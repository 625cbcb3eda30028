/*
 * Sends the sender the vote information for the current server type, open to any player.
 */
package net.fenvolix.minigames.core.commands;

import java.util.Arrays;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;

public class VoteCommand extends Command {

    public VoteCommand() {
        super("vote");
        this.setPermission(null);
        this.setAliases(Arrays.asList("votes", "votesites", "votelist", "voting"));
    }

    @Override
    public void onUserCommand(User user, String s, String[] strings) {
        // The server type's own type object decides what vote content the user receives.
        MinigameCore.getServerType().getType().sendVotes(user);
    }
}
