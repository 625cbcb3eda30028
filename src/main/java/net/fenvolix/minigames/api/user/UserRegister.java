/*
 * Creates and registers the per-player data object of type T for a player's name and UUID.
 */
package net.fenvolix.minigames.api.user;

import java.util.UUID;

import net.fenvolix.minigames.api.user.types.UserDataLoad;

public interface UserRegister<T extends UserDataLoad> {

    T registerUser(final String name, final UUID uuid);

}
