/*
 * Resolves cosmetic ids for the shared identifiable adapter by looking each id up through the
 * lobby cosmetic lookup.
 */
package net.fenvolix.minigames.api.cosmetic.typeadapters;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.data.IdentifiableTypeAdapter;

public class CosmeticAdapter extends IdentifiableTypeAdapter<Cosmetic> {

    @Override
    protected Cosmetic getById(int id) {
        return API.getCosmeticAPI().getLobbyCosmeticById(id);
    }

}
