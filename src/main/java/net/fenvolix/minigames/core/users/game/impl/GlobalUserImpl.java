package net.fenvolix.minigames.core.users.game.impl;

import net.fenvolix.minigames.core.users.core.impl.UserImpl;
import net.fenvolix.minigames.core.users.game.GlobalUser;

/**
 * A user known only by id and real name, e.g. an offline player
 */
public class GlobalUserImpl extends UserImpl implements GlobalUser {

    private final int userId;

    public GlobalUserImpl(int userId, String name) {
        super(name);
        this.userId = userId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getRealName() {
        return getName();
    }
}
