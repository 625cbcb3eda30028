/*
 * Contract for a cloneable lobby cosmetic that is bound to a user with setUser and switched on and
 * off by start and stop.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.user.types.core.User;

public interface Cloak extends LobbyCosmetic, Cloneable {

    void stop();

    void setUser(User user);

    void start();

    Cloak clone();
}
