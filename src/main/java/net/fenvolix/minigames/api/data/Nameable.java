/*
 * Exposes a display name; Mode combines it with Identifiable.
 */
package net.fenvolix.minigames.api.data;

public interface Nameable {

    String getName();
}
