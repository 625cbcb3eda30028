package net.fenvolix.minigames.core.game;

/**
 * Slot held by MinigameCore; nothing in the core reads it.
 */
public class GameManager {
}
