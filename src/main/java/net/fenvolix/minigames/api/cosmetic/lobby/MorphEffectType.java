/*
 * Names which input, shift or click, triggers a morph's effect, or none.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

public enum MorphEffectType {
    SHIFT, CLICK, NONE
}
