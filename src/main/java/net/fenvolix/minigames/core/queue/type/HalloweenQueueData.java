/*
 * Marker queue entry type that adds no accessors beyond QueueData itself.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface HalloweenQueueData extends QueueData {

}
