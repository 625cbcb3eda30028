/*
 * Removes the caller's own disguise, and works only while no team manager exists, which the code
 * calls a game lobby. Access needs either the nickname permission or a rank of at least RANK_3.
 * Removal runs in a fixed order: the change is logged, the disguise flag and stored nickname are
 * reset, the disguise is lifted, and then the name tag, tab-list name and other players' views are
 * refreshed.
 */
package net.fenvolix.minigames.core.nickname.command;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.util.PlayerRefresher;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;

public class UnnickCommand extends Command {

    public UnnickCommand() {
        super("unnick");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        GameUser u = Users.getUser(user, GameUser.class);
        if (u == null) return;

        if (MinigameCore.getTeamManager() != null) {
            u.msg(NickCommand.PREFIX + "This command can only be used in a game lobby.");
            return;
        }

        // Either condition is enough: a user with the permission but a low rank still passes, and
        // so does a RANK_3 user without it.
        if (!canUse(u) && !u.getRank().isAtLeast(Rank.RANK_3)) {
            u.msg(NickCommand.PREFIX + "Only users with a " + Rank.RANK_3.getColor() + Rank.RANK_3.getName() + " &7can use the &6/unnick &7command&7.");
            u.msg(" &8► &7Upgrade your rank today at &6&l" + MinigameCore.getServerType().getStore() + "&7.");
            return;
        }

        if (u.isDisguised()) {
            u.msg(NickCommand.PREFIX + "Your nickname has been removed. Everyone will now be able to see you again.");
            // Logged before any state changes, while getNickedName still returns the nickname
            // being removed.
            NickModule.getInstance().logNickNameChange(u, u.getNickedName(), u.getName(), u.getName());

            u.setDisguised(false);

            // The stored nickname is overwritten with the real name rather than cleared.
            u.setNickedName(u.getRealName());
            NickModule.getInstance().getDisguiseManager().undisguise(u.getPlayer());

            ScoreboardUser scoreboardUser = Users.getUser(user, ScoreboardUser.class);
            if (scoreboardUser != null) scoreboardUser.adjustNameTag();

            // Rebuilds the tab-list entry from the rank prefix, the name and the tab suffix.
            u.setPlayerListName(Utils.color(u.getRankTablistPrefix() + u.getName() + " " + u.getTabSuffix()));
            // Runs last, so other players are refreshed only after every local field reflects the
            // removed disguise.
            PlayerRefresher.refreshForEveryone(u.getPlayer());
        } else {
            u.msg(NickCommand.PREFIX + "You are not disguised.");
        }
    }

    private boolean canUse(GameUser user) {
        return user.hasPermission("fenvolix.games.nickname");
    }
}
