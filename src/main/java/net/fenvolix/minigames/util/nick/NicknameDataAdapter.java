/*
 * Converts NicknameData to a JSON object and back, storing enums by constant name. serialize
 * leaves out a zero level and any null nickname, rank or level colour, but always writes
 * disguised. deserialize starts from a fresh NicknameData, so an absent optional key keeps its
 * default: level 0, rank RANK_0, and null nickname and colour.
 */
package net.fenvolix.minigames.util.nick;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.util.rank.Rank;

public class NicknameDataAdapter implements JsonDeserializer<NicknameData>, JsonSerializer<NicknameData> {

    @Override
    public JsonElement serialize(NicknameData data, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject object = new JsonObject();
        // Skipping level 0 still round-trips, because a missing key leaves the int at 0 on load.
        if (data.getLevel() != 0) {
            object.addProperty("level", data.getLevel());
        }

        if (data.getNickName() != null) {
            object.addProperty("nickname", data.getNickName());
        }

        if (data.getRank() != null) {
            object.addProperty("rank", data.getRank().name());
        }

        if (data.getLevelColor() != null) {
            object.addProperty("levelColor", data.getLevelColor().name());
        }

        object.addProperty("disguised", data.isDisguised());
        return object;
    }

    @Override
    public NicknameData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        NicknameData data = new NicknameData();
        JsonObject object = jsonElement.getAsJsonObject();
        if (object.has("level")) {
            data.setLevel(object.get("level").getAsInt());
        }

        if (object.has("nickname")) {
            String name = object.get("nickname").getAsString();
            // Nicknames over 16 characters keep only the first 16, so a 20-character name loses
            // its last 4. serialize does not cut, so a longer stored value shrinks on the next
            // load.
            if (name.length() > 16) name = name.substring(0, 16);
            data.setNickName(name);
        }

        if (object.has("rank")) {
            try {
                // Upper-casing lets stored names match regardless of case, so "rank_1" loads as
                // RANK_1. Any failure, such as an unknown name or a non-string value, sets RANK_1
                // rather than the RANK_0 default.
                data.setRank(Rank.valueOf(object.get("rank").getAsString().toUpperCase()));
            } catch (Exception e) {
                data.setRank(Rank.RANK_1);
            }
        }

        if (object.has("levelColor")) {
            // There is no fallback here: valueOf throws IllegalArgumentException for an unknown
            // name, and that exception leaves deserialize.
            data.setLevelColor(LevelColor.valueOf(object.get("levelColor").getAsString().toUpperCase()));
        }

        // serialize always writes this key, so objects it produced always carry it.
        data.setDisguised(object.get("disguised").getAsBoolean());

        return data;
    }
}
