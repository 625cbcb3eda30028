package net.fenvolix.minigames.api.panda;

/**
 * Server state as published to the matchmaker ({@link #toString()} is the annotation value).
 */
public enum ServerStatus {

    BOOTING,
    IDLE,
    IN_GAME,
    UNAVAILABLE
}
