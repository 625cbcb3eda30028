package net.fenvolix.minigames.core.utils;

import java.util.function.Consumer;

import com.google.gson.JsonObject;

/**
 * A small builder of a JSON object; values are written as {@link GsonProvider#normal()} writes them.
 */
public class JObject {

    private final JsonObject json = new JsonObject();

    public JObject add(String key, Object value) {
        json.add(key, GsonProvider.normal().toJsonTree(value));
        return this;
    }

    public JObject consume(Consumer<JObject> consumer) {
        consumer.accept(this);
        return this;
    }

    public JsonObject toJson() {
        return json;
    }
}
