/*
 * Lets staff of TRIAL rank or higher look up the real name behind a nickname used by someone on
 * the same server. The nickname is matched without regard to case among disguised users, and the
 * real name comes from NickModule's name manager.
 */
package net.fenvolix.minigames.core.nickname.command;

import java.util.Collections;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.util.rank.StaffRank;

public class RealnameCommand extends Command {

    public RealnameCommand() {
        super("realname");
        setAliases(Collections.singletonList("rlname"));
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        GameUser u = Users.getUser(user, GameUser.class);
        if (u == null) return;

        // Permission is checked before arguments, so users who may not use the command never see
        // the usage hint.
        if (!canUse(u)) {
            u.msg(NickCommand.PREFIX + "You are not allowed to perform that command.");
            return;
        }

        if (args.length == 0) {
            u.msg(NickCommand.PREFIX + "Please fill in a name that you want to check.");
            return;
        }

        GameUser target = this.getUserByNickName(args[0]);
        if (target == null) {
            u.msg(NickCommand.PREFIX + "That nicknamed user is not in your current server.");
            return;
        }

        if (target.isDisguised()) {
            u.msg(NickCommand.PREFIX + "The real username of &6" + target.getNickedName() + " &7is &6" + NickModule.getInstance().getNameManager().getRealName(target) + "&7.");
        } else {
            u.msg(NickCommand.PREFIX + "&6" + target.getName() + " &7is not disguised.");
        }
    }


    /**
     * Returns the first disguised user, in user-list order, whose nickname matches ignoring case,
     * so "Steve" matches "steve". Returns null when none match.
     */
    private GameUser getUserByNickName(String user) {
        for (GameUser u : Users.getUserList(GameUser.class)) {
            if (u.isDisguised() && u.getNickedName().equalsIgnoreCase(user)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Compares staff rank ids, so any staff rank with an id at least TRIAL's passes. Users with no
     * staff rank are always refused.
     */
    private boolean canUse(GameUser user) {
        if (user.getStaffRank() != null) {
            return user.getStaffRank().getId() >= StaffRank.TRIAL.getId();
        }
        return false;
    }
}
