/*
 * Handles the "emotes" command. It prints a header in the server type's main color, then one line
 * per emote available on this server, showing the shortcut and its replacement, between two blank
 * lines.
 */
package net.fenvolix.minigames.core.users.emotes;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.util.rank.Rank;

public class ChatEmoteCommand extends Command {

    public ChatEmoteCommand() {
        super("emotes");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        user.msg("");
        // The header names the rank taken from Rank.RANK_4.
        user.msg(MinigameCore.getServerType().getMainColor() + "&lAvailable Emotes for " + Rank.RANK_4.getName() + " Rank:");
        // Uses the filtered CACHE() method, so emotes limited to another server type are not
        // listed here.
        for (ChatEmote chatEmote : net.fenvolix.minigames.core.users.emotes.ChatEmote.CACHE()) {
            user.msg("&7" + chatEmote.getText() + " &7►" + " &f" + chatEmote.getReplacement());
        }
        user.msg("");
    }
}
