/*
 * Staff command, helper rank or above, that pushes earlier chat off screen by broadcasting 501
 * blank lines. It then tells every online user who cleared the chat.
 */
package net.fenvolix.minigames.core.commands;

import java.util.Arrays;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.bukkit.Bukkit;

public class ClearChatCommand extends Command {

    public ClearChatCommand() {
        super("clearchat");
        this.setAliases(Arrays.asList("cc", "cchat", "clearc"));
        this.setRankRequired(StaffRank.HELPER);
    }

    @Override
    public void onUserCommand(User user, String s, String[] strings) {
        GameUser u =  Users.getUser(user, GameUser.class);
        // A sender with no GameUser record stops here, before anything is broadcast.
        if (u == null) return;

        //Clear the chat
        for (int i = 0; i <= 500; i++) Bukkit.broadcastMessage(" ");

        //Send cleared message
        for (User u2 : Users.getUserList(User.class)) {
            // Staff senders are shown with their rank's display name before their name. Everyone
            // else is shown by name alone.
            u2.msg("&c\u279c &7The chat has been &c&lCLEARED &7by " + (u.isStaff() ? u.getStaffRank().getDisplayName() + u.getName() : u.getName()));
        }
    }
}
