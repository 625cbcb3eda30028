/*
 * Converts each mode's set of owned kits to and from a JSON object whose keys are mode id strings
 * and whose values are arrays of KitData. Elements go through the Gson context, so whatever
 * adapter Gson holds for KitData shapes them. Reading keeps only entries whose kit still resolves.
 */
package net.fenvolix.minigames.api.kit.adapter;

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

import net.fenvolix.minigames.api.data.TypeAdapter;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.KitData;

public class OwnedKitsAdapter implements TypeAdapter<Map<Mode, Set<KitData>>> {

    @Override
    public Map<Mode, Set<KitData>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        Map<Mode, Set<KitData>> kits = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            // Keys must be integer strings; unknown mode ids become a null key in the HashMap.
            Mode mode = GType.getById(Integer.parseInt(entry.getKey()));

            // A fresh HashSet per mode, so duplicate KitData are merged by their equals and
            // hashCode.
            Set<KitData> modeKits = new HashSet<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                KitData kitData = ctx.deserialize(element, KitData.class);
                // a kit no longer registered is dropped (KitUser dereferences getKit())
                if (kitData != null && kitData.getKit() != null) {
                    modeKits.add(kitData);
                }
            }

            // A mode whose entries were all dropped is still stored, with an empty set.
            kits.put(mode, modeKits);
        }

        return kits;
    }

    @Override
    public JsonElement serialize(Map<Mode, Set<KitData>> modeKitMap, Type type, JsonSerializationContext ctx) {
        JsonObject object = new JsonObject();

        for (Map.Entry<Mode, Set<KitData>> entry : modeKitMap.entrySet()) {
            Mode mode = entry.getKey();
            JsonArray array = new JsonArray();

            for (KitData kitData : entry.getValue()) {
                array.add(ctx.serialize(kitData));
            }

            // Written even when the set is empty, giving an empty array.
            object.add(mode.getIdAsString(), array);
        }

        return object;
    }
}
