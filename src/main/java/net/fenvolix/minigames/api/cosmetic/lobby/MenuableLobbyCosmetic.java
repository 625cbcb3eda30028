/*
 * Describes a lobby cosmetic as it appears in a menu: the rank it needs, its display name and
 * item, box type, availability and purchase flags, and a typed view of the lobby cosmetic behind
 * it.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.RewardCosmetic;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.inventory.ItemStack;

public interface MenuableLobbyCosmetic extends RewardCosmetic {

    Rank getNeededRank();

    String getDisplayName();

    ItemStack getDisplayItem();

    @Override
    BoxType getBoxType();

    ActiveCosmetic getMenuCosmeticType();

    boolean isAvailable();

    boolean isBuyable();

    /**
     * Per-user purchase check; by default it ignores the user and returns the plain isBuyable
     * flag.
     */
    default boolean isBuyable(LobbyCosmeticUser cosmeticUser) {
        return isBuyable();
    }

    boolean isInBoxes();

    @Override
    default String getName() {
        return getDisplayName();
    }

    <T extends LobbyCosmetic> T getLobbyCosmetic(Class<T> clazz);

    default LobbyCosmetic getLobbyCosmetic() {
        return getLobbyCosmetic(LobbyCosmetic.class);
    }
}
