// Stand-in for Polar's JsonBuilder: fluent builders for Gson JSON objects and arrays.
package net.raldenix.polar.common.util.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

public final class JsonBuilder {

    private JsonBuilder() {
    }

    public static JsonObjectBuilder object() {
        return new JsonObjectBuilder();
    }

    public static JsonArrayBuilder array() {
        return new JsonArrayBuilder();
    }

    public static JsonElement primitive(Number value) {
        return new JsonPrimitive(value);
    }

    public static JsonElement primitive(String value) {
        return new JsonPrimitive(value);
    }

    public static class JsonObjectBuilder {

        private final JsonObject object = new JsonObject();

        public JsonObjectBuilder add(String key, String value) {
            object.addProperty(key, value);
            return this;
        }

        public JsonObjectBuilder add(String key, Number value) {
            object.addProperty(key, value);
            return this;
        }

        public JsonObjectBuilder add(String key, UUID value) {
            return add(key, value == null ? null : value.toString());
        }

        public JsonObjectBuilder add(String key, JsonElement value) {
            object.add(key, value == null ? JsonNull.INSTANCE : value);
            return this;
        }

        public JsonObjectBuilder consume(Consumer<JsonObjectBuilder> consumer) {
            consumer.accept(this);
            return this;
        }

        public JsonObject build() {
            return object;
        }
    }

    public static class JsonArrayBuilder {

        private final JsonArray array = new JsonArray();

        public JsonArrayBuilder add(String value) {
            array.add(value);
            return this;
        }

        public JsonArrayBuilder add(JsonElement value) {
            array.add(value);
            return this;
        }

        public JsonArrayBuilder addAll(Stream<? extends JsonElement> values) {
            values.forEach(array::add);
            return this;
        }

        public JsonArray build() {
            return array;
        }
    }
}
