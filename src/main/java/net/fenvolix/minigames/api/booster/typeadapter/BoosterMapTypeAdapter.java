/*
 * Writes a map of boosters to counts as a JSON array and reads that array back into a new HashMap.
 * Each element holds one booster's server, multiplier, duration, type id, personal flag and
 * currency, plus its count under "amount". The booster type is stored by numeric id and resolved
 * again with BoosterType.fromId, while the currency travels as its enum name.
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

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;

public class BoosterMapTypeAdapter implements JsonDeserializer<Map<Booster, Integer>>,
    JsonSerializer<Map<Booster, Integer>> {

  @Override
  public JsonElement serialize(Map<Booster, Integer> boosterIntegerMap, Type type,
      JsonSerializationContext jsonSerializationContext) {
    JsonArray array = new JsonArray();
    for (Map.Entry<Booster, Integer> entry : boosterIntegerMap.entrySet()) {
      Booster b = entry.getKey();
      JsonObject object = new JsonObject();
      object.addProperty("server", b.getServer());
      object.addProperty("multiplier", b.getMultiplier());
      object.addProperty("duration", b.getDuration());
      object.addProperty("type", b.getBoosterType().getId());
      object.addProperty("personal", b.isPersonal());
      object.addProperty("amount", entry.getValue());
      // A booster with no currency is written as COIN, which matches the default used when
      // reading.
      object.addProperty("currency",
          b.getCurrencyType() == null ? BoosterCurrencyType.COIN.name()
              : b.getCurrencyType().name());
      array.add(object);
    }
    return array;
  }

  @Override
  public Map<Booster, Integer> deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    Map<Booster, Integer> boosters = new HashMap<>();
    JsonArray object = jsonElement.getAsJsonArray();
    for (JsonElement element : object) {
      JsonObject o = element.getAsJsonObject();
      // Arguments follow the Booster constructor order: type, multiplier, duration, server,
      // personal, currency. Unlike BoosterTypeAdapter, "personal" is required here. A missing
      // "currency" falls back to COIN. A present one is upper-cased first so that "coin" resolves,
      // and an unknown name makes valueOf throw IllegalArgumentException.
      Booster booster = new Booster(
          BoosterType.fromId(o.get("type").getAsInt()),
          o.get("multiplier").getAsDouble(),
          o.get("duration").getAsLong(),
          o.get("server").getAsString(),
          o.get("personal").getAsBoolean(),
          o.has("currency") ? BoosterCurrencyType.valueOf(o.get("currency").getAsString()
              .toUpperCase()) : BoosterCurrencyType.COIN);
      // If two elements build boosters that are equal as HashMap keys, the later amount replaces
      // the earlier one.
      boosters.put(booster, o.get("amount").getAsInt());
    }
    return boosters;
  }
}
