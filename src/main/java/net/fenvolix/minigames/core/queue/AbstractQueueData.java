/*
 * Gives every queue data subclass its type name by looking up its runtime class in the registry.
 */
package net.fenvolix.minigames.core.queue;

import net.fenvolix.minigames.api.queue.QueueData;

public abstract class AbstractQueueData implements QueueData {
    @Override
    public String getType() {
        return QueueDataRegistery.getType(this);
    }
}
