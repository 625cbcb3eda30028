package net.fenvolix.minigames.api.cosmetic;

import java.util.Collection;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;

/**
 * Registry of lobby and ingame cosmetics, looked up by id either directly or through a callback.
 */
public interface CosmeticAPI {

    /**
     * @return A collection of all lobby cosmetics.
     */
    Collection<LobbyCosmetic> getLobbyCosmetics();

    /**
     * Shortcut that requests the base LobbyCosmetic class as the result type.
     */
    default LobbyCosmetic getLobbyCosmeticById(int id) {
        return getLobbyCosmeticById(id, LobbyCosmetic.class);
    }

    /**
     * Gets a {@link LobbyCosmetic} by a given id.
     *
     * @param id id of the {@link LobbyCosmetic}
     */
    <T extends LobbyCosmetic> T getLobbyCosmeticById(int id, Class<T> type);

    /**
     * Gets a {@link LobbyCosmetic} by a given id and passes it to the callback.
     *
     * @param id       id of the {@link LobbyCosmetic}
     * @param callback consumer that gets called when the cosmetic was found.
     */
    <T extends LobbyCosmetic> void getLobbyCosmeticById(int id, Class<T> type, Consumer<T> callback);

    /**
     * @return A collection of all ingame cosmetics.
     */
    Collection<IngameCosmetic> getIngameCosmetics();

    /**
     * Shortcut that requests the base IngameCosmetic class as the result type.
     */
    default IngameCosmetic getIngameCosmeticById(int id) {
        return getIngameCosmeticById(id, IngameCosmetic.class);
    }

    /**
     * Gets a {@link IngameCosmetic} by a given id.
     *
     * @param id id of the {@link IngameCosmetic}
     */
    <T extends IngameCosmetic> T getIngameCosmeticById(int id, Class<T> type);

    /**
     * Gets a {@link IngameCosmetic} by a given id and passes it to the callback.
     *
     * @param id       id of the {@link IngameCosmetic}
     * @param callback consumer that gets called when the cosmetic was found.
     */
    <T extends IngameCosmetic> void getIngameCosmeticById(int id, Class<T> type, Consumer<T> callback);

    /**
     * Add cosmetics to the cosmetic system.
     *
     * @param cosmetic cosmetic which shall be added.
     */
    void addCosmetic(Cosmetic... cosmetic);
}
