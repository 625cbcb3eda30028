/*
 * Declares an empty interface with no methods or constants.
 */
package net.fenvolix.minigames.api.user.types.seasonal;

public interface HalloweenUser {
}
