/*
 * Decides who may vanish and who may see vanished users, based on rank, staff rank and server
 * type.
 */
package net.fenvolix.minigames.core.users.game;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;

public interface VanishUser extends GameUser {

    public boolean isVanished();

    public void setVanished(boolean vanished);

    default boolean canVanish() {

        // RANK_4 passes even without a staff rank.
        if(getRank() == Rank.RANK_4) return true;

        if(getStaffRank() == null) return false;

        // Staff rank ids are compared numerically: on PIKA servers helper and above qualify,
        // elsewhere only moderator and above.
        return MinigameCore.getServerType() == ServerType.PIKA ? getStaffRank().getId() >= StaffRank.HELPER.getId() : getStaffRank().getId() >= StaffRank.MODERATOR.getId();
    }

    default boolean canSeeVanished() {

        if(getStaffRank() == null) return false;

        return getStaffRank().getId() >= StaffRank.DEVELOPER.getId();
    }

}
