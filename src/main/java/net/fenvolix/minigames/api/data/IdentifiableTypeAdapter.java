/*
 * Gson serializer and deserializer that stores an Identifiable as a bare JSON number and rebuilds
 * it through the subclass's getById lookup.
 */
package net.fenvolix.minigames.api.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Writes an {@link Identifiable} as its id and reads it back by that id.
 */
public abstract class IdentifiableTypeAdapter<T extends Identifiable> implements TypeAdapter<T> {

    /**
     * The lookup result is returned unchanged as the deserialized value.
     */
    protected abstract T getById(int id);

    @Override
    public JsonElement serialize(T t, Type type, JsonSerializationContext ctx) {
        return new JsonPrimitive(t.getId());
    }

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        // getAsInt throws if the element isn't numeric.
        return getById(jsonElement.getAsInt());
    }
}
