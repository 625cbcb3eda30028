/*
 * Server enable and disable callbacks. preServerEnable is optional and defaults to a no-op.
 */
package net.fenvolix.minigames.core;

public interface ServerLoad {

    default void preServerEnable() {}

    void onServerEnable();

    void onServerDisable();
}
