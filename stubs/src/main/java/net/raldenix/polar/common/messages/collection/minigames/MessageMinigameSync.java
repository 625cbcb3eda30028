// Stand-in for Polar's MessageMinigameSync: a typed action with JSON data between the minigame servers and the network.
package net.raldenix.polar.common.messages.collection.minigames;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.raldenix.polar.common.messages.Message;

public class MessageMinigameSync extends Message {

    private final String type;
    private final JsonElement data;

    public MessageMinigameSync(String type, JsonObject data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public JsonElement getData() {
        return data;
    }
}
