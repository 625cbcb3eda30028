package net.fenvolix.minigames.api.panda;

/**
 * Request to process the queued rewards of a player now ("all" for every player online).
 */
@FunctionalInterface
public interface ForceQueue {

    String getTarget();
}
