/*
 * Kinds of kill cause that game code can tell apart.
 */
package net.fenvolix.minigames.api.game;

public enum KillReason {

    DEFAULT,
    BOW,
    SWORD,
    VOID,
    SUMMONED_ENTITY
}
