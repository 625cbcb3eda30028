/*
 * Read-only view of a queued entry pairing a mode string with a vote time.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface VoteStatQueueData extends QueueData {

    String getMode();

    long getVoteTime();
}
