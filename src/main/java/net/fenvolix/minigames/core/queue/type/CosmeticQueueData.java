/*
 * Read-only view of a queued cosmetic entry: cosmetic id and long timestamp.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface CosmeticQueueData extends QueueData {

    int getCosmeticId();

    long getTimestamp();
}
