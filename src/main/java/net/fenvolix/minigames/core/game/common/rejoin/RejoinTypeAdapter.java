/*
 * Gson adapter that writes RejoinServerInfo as a JSON object with until, bungeeName and a fixed
 * port, and reads back only until and bungeeName.
 */
package net.fenvolix.minigames.core.game.common.rejoin;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.fenvolix.minigames.util.logging.Logger;

public class RejoinTypeAdapter implements JsonSerializer<RejoinServerInfo>, JsonDeserializer<RejoinServerInfo> {

    @Override
    public RejoinServerInfo deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // Non-object input, such as a JSON string or array, yields null instead of an exception.
        if (!(json instanceof JsonObject))
            return null;
        JsonObject object = json.getAsJsonObject();
        // A missing key makes get return null and the following call throw NullPointerException,
        // which is logged and turned into null. Other exception types, such as those from wrongly
        // typed values, are not caught here.
        try {
            long until = object.get("until").getAsLong();
            String bungeeName = object.get("bungeeName").getAsString();
            return new RejoinServerInfo(until, bungeeName);
        } catch (NullPointerException ex) {
            Logger.log("Caught an exception while deserializing rejoin: " + ex.getMessage());
            return null;
        }
    }

    @Override
    public JsonElement serialize(RejoinServerInfo src, Type type, JsonSerializationContext context) {
        long until = src.getUntil();
        String bungeeName = src.getBungeeName();

        JsonObject object = new JsonObject();

        object.addProperty("until", until);
        object.addProperty("bungeeName", bungeeName);
        // deserialize never reads port; it is always written as -1.
        object.addProperty("port", -1);

        return object;
    }

}
