/*
 * Converts a map from Mode to a set of boxes to and from a JSON object keyed by each mode's id
 * string, whose values are JSON arrays of boxes. Both directions hand single boxes to the Gson
 * context, so the Box adapter registered on that Gson decides how one box is written and read.
 */
package net.fenvolix.minigames.api.box.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.data.TypeAdapter;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;

public class OwnedBoxesAdapter implements TypeAdapter<Map<Mode, Set<Box>>> {

    @Override
    public Map<Mode, Set<Box>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        Map<Mode, Set<Box>> boxes = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            // A non-numeric key makes Integer.parseInt throw NumberFormatException, and two keys
            // resolving to the same Mode leave only the set read last.
            Mode mode = GType.getById(Integer.parseInt(entry.getKey()));

            // The HashSet drops any box equal to one already read from the same array, and an
            // empty array gives an empty set rather than no entry.
            Set<Box> modeBoxes = new HashSet<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                modeBoxes.add(ctx.deserialize(element, Box.class));
            }

            boxes.put(mode, modeBoxes);
        }

        return boxes;
    }

    @Override
    public JsonElement serialize(Map<Mode, Set<Box>> modeBoxMap, Type type, JsonSerializationContext ctx) {
        JsonObject object = new JsonObject();

        for (Map.Entry<Mode, Set<Box>> entry : modeBoxMap.entrySet()) {
            Mode mode = entry.getKey();
            JsonArray array = new JsonArray();

            for (Box box : entry.getValue()) {
                array.add(ctx.serialize(box));
            }

            object.add(mode.getIdAsString(), array);
        }

        return object;
    }
}
