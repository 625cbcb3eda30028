/*
 * Enumerates effect kinds: none, shift, left or right click, damage and damage to others.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

public enum EffectType {

    NONE,
    SHIFT,
    LEFT_CLICK,
    RIGHT_CLICK,
    DAMAGE,
    DAMAGE_OTHER,

}
