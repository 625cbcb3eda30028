/*
 * Converts ViolationsData to and from a flat JSON object for Gson, using the keys lastViolation,
 * timesViolated, lastHack and notifications; the hack type is stored under lastHack, not its field
 * name.
 */
package net.fenvolix.minigames.util.violations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ViolationsTypeAdapter implements JsonDeserializer<ViolationsData>, JsonSerializer<ViolationsData> {
    @Override
    public JsonElement serialize(ViolationsData violationsData, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject object = new JsonObject();
        object.addProperty("lastViolation", violationsData.getLastViolation());
        object.addProperty("timesViolated", violationsData.getTimesViolated());
        // A null hack type is left out rather than written as JSON null, and deserialize treats
        // the missing key as unset.
        if(violationsData.getLastHackType() != null)
            object.addProperty("lastHack", violationsData.getLastHackType());
        object.addProperty("notifications", violationsData.isNotifications());
        return object;
    }

    @Override
    public ViolationsData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // lastViolation and timesViolated must be present, since get returns null for a missing
        // key and the getAs call then fails.
        ViolationsData violationsData = new ViolationsData();
        JsonObject object = jsonElement.getAsJsonObject();
        violationsData.setLastViolation(object.get("lastViolation").getAsLong());
        violationsData.setTimesViolated(object.get("timesViolated").getAsInt());
        if(object.has("lastHack"))
            violationsData.setLastHackType(object.get("lastHack").getAsString());
        // Objects without a notifications key get true, the same value as the no-argument
        // constructor.
        if(object.has("notifications"))
            violationsData.setNotifications(object.get("notifications").getAsBoolean());
        else
            violationsData.setNotifications(true);
        return violationsData;
    }
}
