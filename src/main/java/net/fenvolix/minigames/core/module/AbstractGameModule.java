/*
 * Base game module whose enabled flag follows the last onEnable or onDisable call.
 */
package net.fenvolix.minigames.core.module;

import lombok.Getter;

public abstract class AbstractGameModule {

    @Getter
    private boolean enabled;

    public void onEnable() {
        this.enabled = true;
    }

    public void onDisable() {
        this.enabled = false;
    }
}
