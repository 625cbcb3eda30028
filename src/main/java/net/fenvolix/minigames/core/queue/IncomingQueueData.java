/*
 * Pairs a queue entry's id and raw encoded content with the decoded queue data.
 */
package net.fenvolix.minigames.core.queue;

import net.fenvolix.minigames.api.queue.QueueData;

public class IncomingQueueData {
    private final int queueID;
    private final String content;
    /**
     * Stays null until decoding succeeds and the decoded data is set through setQueueData.
     */
    private QueueData queueData;

    public IncomingQueueData(int queueID, String content) {
        this.queueID = queueID;
        this.content = content;
    }

    public int getQueueID() {
        return this.queueID;
    }

    public String getContent() {
        return this.content;
    }

    public QueueData getQueueData() {
        return this.queueData;
    }

    public void setQueueData(QueueData queueData) {
        this.queueData = queueData;
    }
}
