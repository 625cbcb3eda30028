/*
 * Lists two death states for a user, RESPAWNING and DIED.
 */
package net.fenvolix.minigames.core.game.fight;

public enum UserDeathState {

    RESPAWNING,
    DIED;

}
