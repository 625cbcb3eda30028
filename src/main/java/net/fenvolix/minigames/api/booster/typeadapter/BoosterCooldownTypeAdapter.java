/*
 * Converts a map from booster id to cooldown into a JSON array of {"booster_id", "cooldown"}
 * objects and back, for use as a Gson adapter. Serializing walks the entries in map order, and
 * deserializing builds a fresh HashMap, so {7: 3600} becomes [{"booster_id":7,"cooldown":3600}]
 * and reads back the same.
 */
package net.fenvolix.minigames.api.booster.typeadapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BoosterCooldownTypeAdapter implements JsonDeserializer<Map<Integer, Long>>,
    JsonSerializer<Map<Integer, Long>> {

  @Override
  public JsonElement serialize(Map<Integer, Long> boosterIntegerMap, Type type,
      JsonSerializationContext jsonSerializationContext) {
    JsonArray array = new JsonArray();
    for (Map.Entry<Integer, Long> entry : boosterIntegerMap.entrySet()) {
      JsonObject object = new JsonObject();
      object.addProperty("booster_id", entry.getKey());
      object.addProperty("cooldown", entry.getValue());
      array.add(object);
    }
    return array;
  }

  @Override
  public Map<Integer, Long> deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    Map<Integer, Long> cooldowns = new HashMap<>();
    // Every element must be an object with both keys present, or the conversion calls here throw.
    JsonArray object = jsonElement.getAsJsonArray();
    for (JsonElement element : object) {
      JsonObject o = element.getAsJsonObject();
      // If a booster_id appears twice, only the last cooldown read is kept.
      cooldowns.put(o.get("booster_id").getAsInt(), o.get("cooldown").getAsLong());
    }
    return cooldowns;
  }
}
