/*
 * Converts ParkourData to and from a two-key JSON object, "record" holding the fastest time and
 * "completed" holding the day string.
 */
package net.fenvolix.minigames.core.lobby.parkour;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@Deprecated
public class ParkourMapTypeAdapter implements JsonDeserializer<ParkourData>, JsonSerializer<ParkourData> {

    @Override
    public JsonElement serialize(ParkourData src, Type t, JsonSerializationContext tc) {
        JsonObject object = new JsonObject();
        object.addProperty("record", src.getFastestTime());
        object.addProperty("completed", src.getDayOfCompletion());
        return object;
    }

    @Override
    public ParkourData deserialize(JsonElement json, Type t, JsonDeserializationContext tc) throws JsonParseException {
        // Both keys are required: Gson's get returns null for a missing key, so the getAs call
        // then throws; {"record":5000,"completed":"-"} gives fastestTime 5000 and day "-".
        JsonObject o = json.getAsJsonObject();
        return new ParkourData(o.get("record").getAsLong(), o.get("completed").getAsString());
    }
}
