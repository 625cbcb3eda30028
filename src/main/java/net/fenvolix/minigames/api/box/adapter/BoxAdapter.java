/*
 * Resolves stored box ids back to Box objects by looking each id up through API.getBoxAPI().
 */
package net.fenvolix.minigames.api.box.adapter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.data.IdentifiableTypeAdapter;

public class BoxAdapter extends IdentifiableTypeAdapter<Box> {

    @Override
    protected Box getById(int id) {
        return API.getBoxAPI().getBox(id);
    }
}
