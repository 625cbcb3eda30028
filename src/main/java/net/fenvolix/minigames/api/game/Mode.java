package net.fenvolix.minigames.api.game;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

/**
 * A game mode (team size). Its id is stored as key in the kit, box and stats JSON.
 */
public interface Mode extends Identifiable, Nameable {

    default String getIdAsString() {
        return String.valueOf(getId());
    }
}
