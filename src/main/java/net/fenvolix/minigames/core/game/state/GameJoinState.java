/*
 * Join rules a game state can grant. GameState assigns one to each phase.
 */
package net.fenvolix.minigames.core.game.state;

public enum GameJoinState {

    ALLOWED,
    CAN_SPECTATE,
    NOT_ALLOWED,
    CHECK

}
