/*
 * When a staff member of trial rank or above joins, lists the other online users who are
 * disguised, each with real name and nickname. Vanished users are left out for a viewer who cannot
 * see vanished players. Nothing is shown when no such users exist.
 */
package net.fenvolix.minigames.core.nickname.listener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.command.NickCommand;
import net.fenvolix.minigames.core.users.game.VanishUser;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class StaffListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        GameUser user = Users.getUser(e.getPlayer(), GameUser.class);
        if (user == null) return;

        // Ranks compare by numeric id, so any rank whose id is at least TRIAL's passes; a user
        // with no staff rank gets no notice.
        if (user.getStaffRank() == null || user.getStaffRank().getId() < StaffRank.TRIAL.getId())
            return;

        Collection<GameUser> nickedUsers = getNickedUsers(user);
        if (nickedUsers.isEmpty()) return;

        user.msg("");
        user.msg(NickCommand.PREFIX + "Please be aware that there are users with nicknames in your server.");
        for (GameUser u : nickedUsers)
            user.msg(
                    " &8\u25AA &6" + NickModule.getInstance().getNameManager().getRealName(u) +
                            " &7disguised as &6" + u.getNickedName()
            );
        user.msg("");
    }

    private Collection<GameUser> getNickedUsers(GameUser self) {
        Set<GameUser> users = new HashSet<>();

        for (GameUser user : Users.getUserList(GameUser.class)) {
            if (user.equals(self)) continue;
            // The vanish filter applies only when both users are VanishUser; otherwise a disguised
            // user is listed whatever their vanish state.
            if (self instanceof VanishUser && user instanceof VanishUser) {
                VanishUser vanishSelf = (VanishUser) self;
                VanishUser vanishUser = (VanishUser) user;
                if (vanishUser.isVanished() && !vanishSelf.canSeeVanished()) continue;
            }

            if (user.isDisguised())
                users.add(user);
        }

        return users;
    }
}
