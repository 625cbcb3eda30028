package net.fenvolix.minigames.api.kit;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

/**
 * A kit with an id and a name; unless overridden, it has a single level.
 */
public interface Kit extends Identifiable, Nameable {

    default int getMaxLevel() {
        return 1;
    }
}
