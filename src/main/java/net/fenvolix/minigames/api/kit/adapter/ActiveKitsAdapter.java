/*
 * Converts a mode-to-active-kit map to a JSON object keyed by mode id string, and back; each kit
 * goes through the Gson context, so whatever adapter Gson holds for Kit decides its form.
 */
package net.fenvolix.minigames.api.kit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.data.TypeAdapter;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.Kit;

public class ActiveKitsAdapter implements TypeAdapter<Map<Mode, Kit>> {

    @Override
    public Map<Mode, Kit> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        Map<Mode, Kit> kits = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            // Keys must be integer strings, or parseInt throws NumberFormatException; an id GType
            // doesn't know yields a null key.
            Mode mode = GType.getById(Integer.parseInt(entry.getKey()));
            Kit kit = ctx.deserialize(entry.getValue(), Kit.class);

            kits.put(mode, kit);
        }

        return kits;
    }

    @Override
    public JsonElement serialize(Map<Mode, Kit> modeKitMap, Type type, JsonSerializationContext ctx) {
        JsonObject object = new JsonObject();

        for (Map.Entry<Mode, Kit> entry : modeKitMap.entrySet()) {
            Mode mode = entry.getKey();
            Kit kit = entry.getValue();

            // For example, SOLO with a kit becomes the property "1".
            object.add(mode.getIdAsString(), ctx.serialize(kit));
        }

        return object;
    }
}
