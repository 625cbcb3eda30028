/*
 * Declares a step that decodes a batch of incoming queue entries and passes the results to a
 * consumer.
 */
package net.fenvolix.minigames.core.queue;

import java.util.List;
import java.util.function.Consumer;

public interface IncomingQueueDataConsumer {
    boolean consumeIncomingMessageAsString(List<IncomingQueueData> encodedStrings, Consumer<List<IncomingQueueData>> consumer);
}
