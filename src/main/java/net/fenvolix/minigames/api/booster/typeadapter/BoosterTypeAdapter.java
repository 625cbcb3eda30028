/*
 * Converts a single booster to a flat JSON object and back, using the same field names as
 * BoosterMapTypeAdapter but with no "amount" count. The type is written as its numeric id and the
 * currency as its enum name, so output from this adapter reads back through deserialize.
 */
package net.fenvolix.minigames.api.booster.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;

public class BoosterTypeAdapter implements JsonDeserializer<Booster>,
    JsonSerializer<Booster> {

  @Override
  public JsonElement serialize(Booster b, Type type,
      JsonSerializationContext jsonSerializationContext) {
    JsonObject object = new JsonObject();
    object.add("server", new JsonPrimitive(b.getServer()));
    object.add("multiplier", new JsonPrimitive(b.getMultiplier()));
    object.add("duration", new JsonPrimitive(b.getDuration()));
    object.add("type", new JsonPrimitive(b.getBoosterType().getId()));
    object.add("personal", new JsonPrimitive(b.isPersonal()));
    // A null currency is stored as COIN, so the written object always has a currency key.
    object.add("currency", new JsonPrimitive(b.getCurrencyType() == null ?
        BoosterCurrencyType.COIN.name() : b.getCurrencyType().name()));
    return object;
  }

  @Override
  public Booster deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    JsonObject o = jsonElement.getAsJsonObject();
    // A missing "personal" means the booster is treated as personal. An object lacking both
    // "personal" and "currency" therefore yields a personal booster in COIN.
    boolean personal = true;
    if (o.has("personal")) {
      personal = o.get("personal").getAsBoolean();
    }
    return new Booster(BoosterType.fromId(o.get("type").getAsInt()),
        o.get("multiplier").getAsDouble(),
        o.get("duration").getAsLong(),
        o.get("server").getAsString(), personal,
        o.has("currency") ? BoosterCurrencyType.valueOf(o.get("currency").getAsString()
            .toUpperCase()) : BoosterCurrencyType.COIN);
  }
}
