/*
 * Maps stored ids to Rarity values for the shared identifiable adapter through Rarity.getById.
 */
package net.fenvolix.minigames.api.cosmetic.typeadapters;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.data.IdentifiableTypeAdapter;

public class RarityTypeAdapter extends IdentifiableTypeAdapter<Rarity> {

    @Override
    protected Rarity getById(int id) {
        return Rarity.getById(id);
    }

}
