/*
 * Read-only view of a queued entry that carries only a bundle type string.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface LootBoxBundleQueueData extends QueueData {

    String getBundleType();
}
