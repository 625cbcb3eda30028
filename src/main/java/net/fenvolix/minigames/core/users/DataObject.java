/*
 * Wraps any value and renders it as text: null data gives null, an Identifiable gives its id, and
 * an empty toString result is also returned as null.
 */
package net.fenvolix.minigames.core.users;

import net.fenvolix.minigames.api.data.Identifiable;

public class DataObject {

    private final Object data;

    public DataObject(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        if (data == null) {
            return null;
        }

        if (data instanceof Identifiable) {
            return String.valueOf(((Identifiable) data).getId());
        }

        String s = data.toString();

        if (s.isEmpty()) {
            return null;
        } else {
            return s;
        }
    }
}
