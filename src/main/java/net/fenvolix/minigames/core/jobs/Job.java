package net.fenvolix.minigames.core.jobs;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.raldenix.polar.common.util.gson.JsonBuilder;
import net.fenvolix.minigames.api.data.Identifiable;

/**
 * Something a player does for a contract, stored by its id.
 */
public interface Job extends Identifiable, GsonSerializable {

    static Job deserialize(JsonElement element) {
        if (element instanceof JsonPrimitive) {
            int id = element.getAsInt();
            TypedJob job = TypedJob.getById(id);
            // an id no longer known keeps its id, like FakeContract
            return job != null ? job : () -> id;
        }

        return null;
    }

    @Override
    default JsonElement serialize() {
        return JsonBuilder.primitive(getId());
    }

}
