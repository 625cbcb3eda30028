/*
 * Extends the API global user with a numeric user id and a re-declared name getter.
 */
package net.fenvolix.minigames.core.users.game;

import net.fenvolix.minigames.api.user.types.core.User;

/**
 * Interface for synced global stats
 */

public interface GlobalUser extends net.fenvolix.minigames.api.user.types.GlobalUser {

    int getUserId();

    @Override
    String getName();
}
