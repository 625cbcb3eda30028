/*
 * Payload-free queue entry. asEncodedString sends an empty JSON object through
 * QueueService.encodeMessageAsString, and decodeContent ignores whatever content arrives, so
 * decoding never fails on content.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.EastergameQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class EastergameQueueDataImpl extends AbstractQueueData implements EastergameQueueData {

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
    }
}
