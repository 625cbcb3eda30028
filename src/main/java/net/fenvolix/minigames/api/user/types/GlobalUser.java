/*
 * Adds a numeric user id and a real name to User, and redeclares getName.
 */
package net.fenvolix.minigames.api.user.types;

import net.fenvolix.minigames.api.user.types.core.User;

public interface GlobalUser extends User {

    int getUserId();

    @Override
    String getName();

    String getRealName();

}
