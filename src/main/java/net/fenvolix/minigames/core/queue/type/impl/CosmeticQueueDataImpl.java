/*
 * Concrete cosmetic queue entry holding an int cosmetic id and a long timestamp. asEncodedString
 * serialises them under "cosmeticId" and "timestamp" via QueueService.encodeMessageAsString, and
 * decodeContent parses the same keys. The no-arg constructor serves the decode path, and the
 * two-arg one builds entries to encode.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.CosmeticQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class CosmeticQueueDataImpl extends AbstractQueueData implements CosmeticQueueData {
    private int cosmeticId;
    private long timestamp;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().add("cosmeticId", cosmeticId)
                .add("timestamp", timestamp).toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        // Missing keys throw IllegalStateException with the whole content in the message.
        // cosmeticId is stored before timestamp is checked.
        JsonElement cosmeticElement = content.getAsJsonObject().get("cosmeticId");
        if (cosmeticElement == null)
            throw new IllegalStateException("Incoming queue has no cosmeticId argument: " + content);

        this.setCosmeticId(cosmeticElement.getAsInt());

        JsonElement timeStampElement = content.getAsJsonObject().get("timestamp");
        if (timeStampElement == null)
            throw new IllegalStateException("Incoming queue has no timestamp argument: " + content);

        // getAsLong keeps values beyond int range: 5000000000 fits a long but would overflow an
        // int.
        this.setTimestamp(timeStampElement.getAsLong());
    }

    @Override
    public int getCosmeticId() {
        return this.cosmeticId;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    public void setCosmeticId(int cosmeticId) {
        this.cosmeticId = cosmeticId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public CosmeticQueueDataImpl(int cosmeticId, long timestamp) {
        this.cosmeticId = cosmeticId;
        this.timestamp = timestamp;
    }

    public CosmeticQueueDataImpl() {
    }
}
