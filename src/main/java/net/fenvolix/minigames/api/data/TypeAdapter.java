/*
 * Joins Gson's serializer and deserializer so one class can be registered for both.
 */
package net.fenvolix.minigames.api.data;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

public interface TypeAdapter<T> extends JsonSerializer<T>, JsonDeserializer<T> {

}
