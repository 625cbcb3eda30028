/*
 * Converts a list of names to and from a flat JSON array of strings for Gson. serialize writes
 * each entry as a string primitive in list order, and deserialize builds a new ArrayList from the
 * array's elements in the same order.
 */
package net.fenvolix.minigames.util.ignore;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IgnoreTypeAdapter implements JsonDeserializer<List<String>>, JsonSerializer<List<String>> {
    @Override
    public JsonElement serialize(List<String> ignoreList, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonArray array = new JsonArray();
        // Entries are copied as they are, so duplicates and ordering carry over to the JSON
        // unchanged.
        for (String name : ignoreList) array.add(new JsonPrimitive(name));

        return array;
    }

    @Override
    public List<String> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        List<String> ignoreList = new ArrayList<>();

        // getAsJsonArray throws IllegalStateException when the element is not an array, so a JSON
        // object or a lone string is rejected rather than wrapped.
        JsonArray object = jsonElement.getAsJsonArray();
        for (JsonElement element : object) {
            // A numeric primitive comes back as its text form, while a nested array or object
            // element makes getAsString throw.
            String name = element.getAsString();
            ignoreList.add(name);
        }

        return ignoreList;
    }
}
