/*
 * Game modes with stable numeric ids, which are the keys written into kit and stats JSON and
 * resolved back by getById.
 */
package net.fenvolix.minigames.api.game;

import lombok.Getter;

public enum GType implements Mode {

    LOBBY(0, "Lobby"),
    SOLO(1, "Solo"),
    DOUBLES(2, "Doubles");

    public static final GType[] CACHE = values();

    @Getter
    private final int id;

    @Getter
    private final String name;

    GType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static GType getById(int id) {
        for (GType type : CACHE) {
            if (type.getId() == id) {
                return type;
            }
        }
        // Unknown ids give null; deserializeStats skips such modes.
        return null;
    }
}
