package net.fenvolix.minigames.core.users.game;

import net.fenvolix.minigames.api.user.types.core.User;

/**
 * Interface for synced global stats
 */

public interface GlobalUser extends User {

    int getUserId();

    @Override
    String getName();
}
