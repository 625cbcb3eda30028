/*
 * Holds a list of pairs, each a RecapFlag with a list of strings. It serializes them as a JSON
 * array of one-key objects, keyed by each flag's description.
 */
package net.fenvolix.minigames.core.recap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.raldenix.polar.common.util.gson.JsonBuilder;
import net.raldenix.polar.common.util.placeholder.ObjectSet;

import org.jetbrains.annotations.NotNull;

public class RecapFlagsData implements GsonSerializable {

    private final List<ObjectSet<RecapFlag, List<String>>> flags = new ArrayList<>();

    public RecapFlagsData() {
    }

    public RecapFlagsData(JsonElement element) {
        // Any input other than a JSON array leaves the flag list empty.
        if (!(element instanceof JsonArray)) {
            return;
        }

        for (JsonElement pair : element.getAsJsonArray()) {
            if (!(pair instanceof JsonObject)) continue;
            JsonObject pairObject = pair.getAsJsonObject();
            pairObject.entrySet().forEach(entry -> {

            });
        }
    }

    @NotNull
    @Override
    public JsonElement serialize() {
        // For example, NO_MOVE with the values a and b becomes {"Moved less than 50 blocks": ["a",
        // "b"]}. The description, not the constant name, is the key, and an empty list gives an
        // empty array.
        return JsonBuilder.array()
                .addAll(flags.stream().map(set -> JsonBuilder.object()
                        .add(
                                set.getA().getDescription(),
                                JsonBuilder.array()
                                        .addAll(set.getB().stream().map(JsonPrimitive::new))
                                        .build()
                        )
                        .build())
                )
                .build();
    }
}
