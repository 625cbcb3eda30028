package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util;

/**
 * Kind of death a kill message is written for.
 */
public enum KillType {

    PLAYER,
    BED,
    /**
     * Kill messages keep text per type; SHOT gives for example "%s &7has been shot by %s".
     */
    SHOT,
    SUICIDE
}
