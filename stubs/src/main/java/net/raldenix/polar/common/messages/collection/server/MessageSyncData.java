// Stand-in for Polar's MessageSyncData: a typed request or result with JSON data, from a named source.
package net.raldenix.polar.common.messages.collection.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.raldenix.polar.common.messages.Message;

public class MessageSyncData extends Message {

    private final String type;
    private final String source;
    private final JsonElement data;

    public MessageSyncData(String type, String source, JsonObject data) {
        this.type = type;
        this.source = source;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public JsonElement getData() {
        return data;
    }
}
