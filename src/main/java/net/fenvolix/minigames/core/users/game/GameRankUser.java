/*
 * Joins synced global user data with rank data, plus a clan tag.
 */
package net.fenvolix.minigames.core.users.game;

import net.fenvolix.minigames.api.user.types.RankUser;

public interface GameRankUser extends GlobalUser, RankUser {

    String getClanTag();

}
