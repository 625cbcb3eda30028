/*
 * Queue entry with no payload. asEncodedString passes an empty JSON object to
 * QueueService.encodeMessageAsString, and decodeContent leaves the instance unchanged whatever
 * content holds, so decoding it cannot fail.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.HalloweenQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class HalloweenQueueDataImpl extends AbstractQueueData implements HalloweenQueueData {

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {

    }
}
