/*
 * One queued reward that names its type, encodes itself to a string and decodes its content.
 */
package net.fenvolix.minigames.api.queue;

import com.google.gson.JsonElement;

/**
 * One queued reward, stored as {"type": ..., "content": {...}}.
 */
public interface QueueData {

    String getType();

    String asEncodedString();

    void decodeContent(JsonElement content);

    /**
     * Rejects missing or JSON-null content with IllegalStateException before decodeContent sees
     * it.
     */
    default void preDecodeContent(JsonElement content, String type) {
        if (content == null || content.isJsonNull())
            throw new IllegalStateException("Incoming queue " + type + " has no content");

        decodeContent(content);
    }
}
