/*
 * Names the nickname setup phases NONE, LEVEL and RANK.
 */
package net.fenvolix.minigames.util.nick;

public enum NickSetupPhase {
    NONE,
    LEVEL,
    RANK;
}
