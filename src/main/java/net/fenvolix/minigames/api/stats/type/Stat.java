package net.fenvolix.minigames.api.stats.type;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

/**
 * A statistic; its id is the key in the stats JSON
 */
public interface Stat extends Identifiable, Nameable {
}
