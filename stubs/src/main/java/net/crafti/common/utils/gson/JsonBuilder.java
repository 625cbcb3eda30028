// Stand-in for crafti's JsonBuilder: fluent builders for Gson JSON objects and arrays.
package net.crafti.common.utils.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

public final class JsonBuilder {

    private JsonBuilder() {
    }

    public static ObjectBuilder object() {
        return new ObjectBuilder();
    }

    public static ArrayBuilder array() {
        return new ArrayBuilder();
    }

    public static class ObjectBuilder {

        private final JsonObject object = new JsonObject();

        public ObjectBuilder add(String key, String value) {
            object.addProperty(key, value);
            return this;
        }

        public ObjectBuilder add(String key, Number value) {
            object.addProperty(key, value);
            return this;
        }

        public ObjectBuilder add(String key, JsonElement value) {
            object.add(key, value);
            return this;
        }

        public JsonObject build() {
            return object;
        }
    }

    public static class ArrayBuilder {

        private final JsonArray array = new JsonArray();

        public ArrayBuilder add(Number value) {
            array.add(value);
            return this;
        }

        public ArrayBuilder consume(Consumer<ArrayBuilder> consumer) {
            consumer.accept(this);
            return this;
        }

        public JsonArray build() {
            return array;
        }
    }
}
