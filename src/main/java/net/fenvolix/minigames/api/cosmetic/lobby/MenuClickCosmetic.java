/*
 * Callback run when a lobby user clicks a cosmetic entry in a menu.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

public interface MenuClickCosmetic {

    void onClickedCosmetic(LobbyCosmeticUser user, MenuableLobbyCosmetic cosmetic);

}
