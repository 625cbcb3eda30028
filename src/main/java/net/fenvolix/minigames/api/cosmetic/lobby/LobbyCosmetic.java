/*
 * Lobby cosmetic linked to a menu entry, from which its rank id is taken.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;

public interface LobbyCosmetic extends Cosmetic {

    MenuableLobbyCosmetic getMenuableLobbyCosmetic();

    void setMenuableLobbyCosmetic(MenuableLobbyCosmetic cosmetic);

    default int getLobbyCosmeticRankId() {
        // An unlinked cosmetic reports Integer.MAX_VALUE, which no rank id can exceed.
        if (getMenuableLobbyCosmetic() == null) {
            return Integer.MAX_VALUE;
        }

        return getMenuableLobbyCosmetic().getNeededRank().getId();
    }

}
