/*
 * Read-only view of queued experience: an amount plus an ignoreBoost flag.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface ExperienceQueueData extends QueueData {

    int getAmount();

    boolean ignoreBoost();
}
