/*
 * Converts a user's talent map to and from a JSON array of objects holding a talent id and a data
 * object with an optional slot and a level. Ids are resolved through the registered TalentAPI on
 * reading. Deserialization then keeps at most three talents equipped by clearing the slot of any
 * active entry met after the first three. TalentUtils registers this adapter with Gson for
 * TalentUser's load and save.
 */
package net.fenvolix.minigames.api.talent;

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

import net.fenvolix.minigames.api.API;

public class TalentDataTypeAdapter implements JsonSerializer<Map<Talent, TalentData>>, JsonDeserializer<Map<Talent, TalentData>> {

    @Override
    public Map<Talent, TalentData> deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        Map<Talent, TalentData> map = new HashMap<>();
        for (JsonElement jsonElement : element.getAsJsonArray()) {
            JsonObject object = jsonElement.getAsJsonObject();
            // An id with no registered talent gives null, and that entry is skipped.
            Talent talent = API.getTalentAPI().getTalent(object.get("talent").getAsInt());

            if (talent != null) {
                JsonObject data = object.getAsJsonObject("data");

                TalentData talentData = new TalentData();
                // An absent slot stays null, meaning inactive; an absent level makes data.get
                // return null, so the getAsInt call throws.
                if (data.has("slot")) {
                    talentData.setSlot(data.get("slot").getAsInt());
                }
                talentData.setLevel(data.get("level").getAsInt());

                map.put(talent, talentData);

            }
        }

        Map<Talent, TalentData> newMap = new HashMap<>();
        for (Map.Entry<Talent, TalentData> entry : map.entrySet()) {
            // newMap holds the same TalentData objects as map, so clearing a slot below also
            // changes the entry in map.
            if (entry.getValue().isActive()) {
                newMap.put(entry.getKey(), entry.getValue());
            }
        }

        int scanned = 0;
        boolean modified = false;

        // Example: five active talents; the first three seen in HashMap iteration order keep their
        // slots and the other two get null, whatever their slot numbers.
        if (newMap.size() > 3) {
            for (Map.Entry<Talent, TalentData> entry : newMap.entrySet()) {
                if (scanned >= 3) {
                    if (!modified) modified = true;

                    entry.getValue().setSlot(null);
                } else {
                    scanned++;
                }
            }
        }

        if (modified) {
            for (Map.Entry<Talent, TalentData> entry : newMap.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }

    @Override
    public JsonElement serialize(Map<Talent, TalentData> map, Type type, JsonSerializationContext context) {
        JsonArray array = new JsonArray();

        for (Map.Entry<Talent, TalentData> entry : map.entrySet()) {
            JsonObject talents = new JsonObject();

            Talent talent = entry.getKey();
            TalentData talentData = entry.getValue();

            talents.addProperty("talent", talent.getId());

            JsonObject data = new JsonObject();

            // A null slot is left out rather than written, which matches the reader leaving slot
            // null when the key is absent.
            Integer slot = talentData.getSlot();
            if (slot != null) {
                data.addProperty("slot", slot);
            }

            data.addProperty("level", talentData.getLevel());

            talents.add("data", data);

            array.add(talents);
        }

        return array;
    }
}
