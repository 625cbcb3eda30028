/*
 * Converts VoteData to and from a flat JSON object, with streak stored as currentStreak and
 * claimedStreaks stored as an integer array named claimedRewards. Serialization writes all four
 * keys every time. Deserialization starts from a fresh VoteData and copies only the keys that are
 * present, so a missing key keeps that field's default (0, or an empty list).
 */
package net.fenvolix.minigames.core.vote;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.crafti.common.utils.gson.JsonBuilder;

public class VoteDataTypeAdapter implements JsonDeserializer<VoteData>, JsonSerializer<VoteData> {

    @Override
    public JsonElement serialize(VoteData voteData, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("currentStreak", voteData.getStreak());
        object.addProperty("lastVote", voteData.getLastVote());
        object.addProperty("totalStreak", voteData.getTotalStreak());
        // Claimed thresholds are written in list order, and any duplicates are kept.
        object.add("claimedRewards", JsonBuilder.array().
                consume(b -> {
                    for (Integer claimedStreak : voteData.getClaimedStreaks()) {
                        b.add(claimedStreak);
                    }
                })
                .build());
        return object;
    }

    @Override
    public VoteData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        VoteData voteData = new VoteData();
        // Input that is not an object, such as an array or JSON null, gives an empty VoteData
        // instead of an error.
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("currentStreak")) voteData.setStreak(asJsonObject.get("currentStreak").getAsInt());
            if (asJsonObject.has("lastVote")) voteData.setLastVote(asJsonObject.get("lastVote").getAsLong());
            if (asJsonObject.has("totalStreak")) voteData.setTotalStreak(asJsonObject.get("totalStreak").getAsLong());
            if (asJsonObject.has("claimedRewards")) {
                // Gson's getAsJsonArray and getAsInt throw if claimedRewards is not an array of
                // numbers. Entries are appended to the default empty list, so duplicates in the
                // JSON are kept.
                JsonArray claimedRewards = asJsonObject.get("claimedRewards").getAsJsonArray();
                for (JsonElement claimedReward : claimedRewards) {
                    voteData.getClaimedStreaks().add(claimedReward.getAsInt());
                }
            }
        }
        return voteData;
    }
}
