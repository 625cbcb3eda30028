/*
 * Converts a map from Mode to Box to and from a JSON object keyed by each mode's id string, with
 * every Box handed to the Gson context so the adapter that Gson has for Box decides how one box
 * looks in JSON.
 */
package net.fenvolix.minigames.api.box.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.data.TypeAdapter;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;

public class ActiveBoxesAdapter implements TypeAdapter<Map<Mode, Box>> {

    @Override
    public Map<Mode, Box> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        Map<Mode, Box> boxes = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            // Keys must be decimal integers, since Integer.parseInt throws NumberFormatException
            // otherwise, and if two keys resolve to the same Mode the later entry replaces the
            // earlier one in the HashMap.
            Mode mode = GType.getById(Integer.parseInt(entry.getKey()));
            Box box = ctx.deserialize(entry.getValue(), Box.class);

            boxes.put(mode, box);
        }

        return boxes;
    }

    @Override
    public JsonElement serialize(Map<Mode, Box> modeBoxMap, Type type, JsonSerializationContext ctx) {
        JsonObject object = new JsonObject();

        for (Map.Entry<Mode, Box> entry : modeBoxMap.entrySet()) {
            Mode mode = entry.getKey();
            Box box = entry.getValue();

            object.add(mode.getIdAsString(), ctx.serialize(box));
        }

        return object;
    }
}
