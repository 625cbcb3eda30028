/*
 * Adapts lobby cosmetic maps; unlike the in-game adapter, an id with no known cosmetic is kept as
 * a FakeLobbyCosmetic carrying that id.
 */
package net.fenvolix.minigames.api.cosmetic.typeadapters;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.lobby.FakeLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;

public class LobbyCosmeticsMapTypeAdapter extends AbstractCosmeticsMapTypeAdapter<LobbyCosmetic> {

    @Override
    LobbyCosmetic getCosmetic(int id) {
        var cosmetic = API.getCosmeticAPI().getLobbyCosmeticById(id);
        // Never returns null, so no stored entry is lost when a lookup fails.
        if (cosmetic == null) {
            return new FakeLobbyCosmetic(id);
        }
        return cosmetic;
    }


}
