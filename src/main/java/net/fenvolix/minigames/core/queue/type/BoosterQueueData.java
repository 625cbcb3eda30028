/*
 * Read-only view of a queued booster entry: the Booster and an amount.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.queue.QueueData;

public interface BoosterQueueData extends QueueData {

    Booster getBooster();

    int getAmount();
}
