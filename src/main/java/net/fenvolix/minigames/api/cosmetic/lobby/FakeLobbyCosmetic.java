/*
 * Placeholder lobby cosmetic carrying only an id; menu entry, type and name are null, and setting
 * a menu entry has no effect.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;

public class FakeLobbyCosmetic implements LobbyCosmetic {

    /**
     * getUnlockedCosmetics in LobbyCosmeticUser skips instances of this class.
     */
    private final int id;

    @Override
    public MenuableLobbyCosmetic getMenuableLobbyCosmetic() {
        return null;
    }

    /**
     * Ignored, so the id given to the constructor is kept.
     */
    @Override
    public void setMenuableLobbyCosmetic(MenuableLobbyCosmetic cosmetic) {

    }

    @Override
    public CosmeticType getType() {
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return null;
    }

    public FakeLobbyCosmetic(int id) {
        this.id = id;
    }
}
