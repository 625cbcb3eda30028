/*
 * Adapts in-game cosmetic maps by resolving ids through the in-game lookup; an id that resolves to
 * null is dropped from the map.
 */
package net.fenvolix.minigames.api.cosmetic.typeadapters;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;

public class IngameCosmeticsMapTypeAdapter extends AbstractCosmeticsMapTypeAdapter<IngameCosmetic> {

    @Override
    IngameCosmetic getCosmetic(int id) {
        return API.getCosmeticAPI().getIngameCosmeticById(id);
    }
}
