/*
 * Reads a Mode id back as the GType with that id, or null if none matches.
 */
package net.fenvolix.minigames.api.data;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;

public class ModeAdapter extends IdentifiableTypeAdapter<Mode> {

    @Override
    protected Mode getById(int id) {
        return GType.getById(id);
    }
}
