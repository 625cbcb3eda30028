/*
 * Shows staff of TRIAL rank or higher every disguised user on the server, each with their real
 * name and nickname. getNickedUsers builds the list. It skips the caller, and it skips vanished
 * users unless the caller can see vanished players. Real names come from NickModule's name
 * manager, and canUse applies the same staff-rank threshold as RealnameCommand.
 */
package net.fenvolix.minigames.core.nickname.command;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.users.game.VanishUser;
import net.fenvolix.minigames.util.rank.StaffRank;

public class WhoCommand extends Command {

    public WhoCommand() {
        super("who");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        GameUser u = Users.getUser(user, GameUser.class);
        if (u == null) return;

        if (!canUse(u)) {
            u.msg(NickCommand.PREFIX + "You are not allowed to perform that command.");
            return;
        }

        // An empty result gets one message padded with blank lines, and the list header is not
        // sent.
        if (getNickedUsers(u).isEmpty()) {
            u.msg("", NickCommand.PREFIX + "No disguised users in your server.", "");
            return;
        }

        u.msg("", NickCommand.PREFIX + "&e&lList of disguised users:");
        // The set is rebuilt here instead of reusing the one from the check above, and a HashSet
        // gives no set order for the lines.
        for (GameUser us : getNickedUsers(u)) {
            u.msg(" &8▪ &6" + NickModule.getInstance().getNameManager().getRealName(us) + " &7disguised as &6" + us.getNickedName());
        }
        u.msg("");
    }

    private Collection<GameUser> getNickedUsers(GameUser self) {
        Set<GameUser> users = new HashSet<>();
        for (GameUser user : Users.getUserList(GameUser.class)) {
            // The caller never appears in their own list, even when disguised.
            if (user.equals(self)) continue;

            // The vanish check runs only when both the caller and the other user are VanishUser
            // instances. If either one is not, the other user is listed whenever disguised.
            if (self instanceof VanishUser && user instanceof VanishUser) {
                VanishUser vanishSelf = (VanishUser) self;
                VanishUser vanishUser = (VanishUser) user;

                if (vanishUser.isVanished() && !vanishSelf.canSeeVanished()) continue;
            }

            if (user.isDisguised()) {
                users.add(user);
            }
        }
        return users;
    }

    private GameUser getUserByNickName(String user) {
        for (GameUser u : Users.getUserList(GameUser.class)) {
            if (u.isDisguised() && u.getNickedName().equalsIgnoreCase(user)) {
                return u;
            }
        }
        return null;
    }

    /**
     * A missing staff rank means no access. Otherwise the staff rank id must be at least TRIAL's.
     */
    private boolean canUse(GameUser user) {
        if (user.getStaffRank() != null) {
            return user.getStaffRank().getId() >= StaffRank.TRIAL.getId();
        }
        return false;
    }
}
