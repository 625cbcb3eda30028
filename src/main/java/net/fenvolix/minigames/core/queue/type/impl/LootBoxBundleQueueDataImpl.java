/*
 * Carries a single bundle type string through the queue. asEncodedString writes it under
 * "bundleType" and decodeContent reads the same key back, rejecting a message without it. Build
 * with the one-argument constructor before encoding, or with the no-argument one followed by
 * decodeContent.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.LootBoxBundleQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class LootBoxBundleQueueDataImpl extends AbstractQueueData implements LootBoxBundleQueueData {

    private String bundleType;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("bundleType", bundleType)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement typeElement = content.getAsJsonObject().get("bundleType");
        // Only a missing key raises IllegalStateException here; an explicit JSON null is not
        // caught by this check.
        if (typeElement == null) {
            throw new IllegalStateException("Incoming queue has no bundleType argument: " + content);
        }
        setBundleType(typeElement.getAsString());
    }

    @Override
    public String getBundleType() {
        return bundleType;
    }

    public void setBundleType(String bundleType) {
        this.bundleType = bundleType;
    }

    public LootBoxBundleQueueDataImpl(String bundleType) {
        this.bundleType = bundleType;
    }

    public LootBoxBundleQueueDataImpl() {
    }
}
