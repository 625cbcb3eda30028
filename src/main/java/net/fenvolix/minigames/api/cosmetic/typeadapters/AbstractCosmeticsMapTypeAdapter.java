/*
 * Converts a map from cosmetic to a long since value into a JSON array of objects with cosmetic
 * and since fields, and back again. Serializing writes each cosmetic's id; deserializing passes
 * each id to the subclass's getCosmetic and keeps only the entries that resolve to a non-null
 * cosmetic.
 */
package net.fenvolix.minigames.api.cosmetic.typeadapters;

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

import net.fenvolix.minigames.api.cosmetic.Cosmetic;

public abstract class AbstractCosmeticsMapTypeAdapter<T extends Cosmetic> implements JsonDeserializer<Map<T, Long>>, JsonSerializer<Map<T, Long>> {

    @Override
    public JsonElement serialize(Map<T, Long> src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonArray array = new JsonArray();
        for (var entry : src.entrySet()) {
            var cosmetic = entry.getKey();
            // Null keys are skipped, so a map with a null key serializes without that entry.
            if (cosmetic != null) {
                var object = new JsonObject();
                object.addProperty("cosmetic", cosmetic.getId());
                object.addProperty("since", entry.getValue());
                array.add(object);
            }
        }
        return array;
    }

    @Override
    public Map<T, Long> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final Map<T, Long> cosmetics = new HashMap<>();
        // Any JSON that is not an array yields an empty map rather than an error.
        if (json.isJsonArray()) {
            JsonArray object = json.getAsJsonArray();
            for (JsonElement element : object) {
                JsonObject o = element.getAsJsonObject();
                // Each element must be an object holding both fields; a missing field or a
                // non-object element throws. If two elements resolve to equal cosmetics, the later
                // since value replaces the earlier one.
                var cosmetic = getCosmetic(o.get("cosmetic").getAsInt());
                if (cosmetic != null) {
                    cosmetics.put(cosmetic, o.get("since").getAsLong());
                }
            }
        }
        return cosmetics;
    }

    /**
     * Package-private hook; returning null drops the entry during deserialization.
     */
    abstract T getCosmetic(int id);

}
