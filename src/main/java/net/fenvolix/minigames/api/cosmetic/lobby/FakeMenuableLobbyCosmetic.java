/*
 * Placeholder menu entry wrapping a FakeLobbyCosmetic: only getId returns data, read from the
 * wrapped object, and every other method returns null or false. It has no rank, display data,
 * rarity, type, box or linked cosmetic.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.inventory.ItemStack;

public class FakeMenuableLobbyCosmetic implements MenuableLobbyCosmetic {

    /**
     * Must be non-null, since getId reads from it on every call.
     */
    private final FakeLobbyCosmetic fakeLobbyCosmetic;

    @Override
    public Rank getNeededRank() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public ItemStack getDisplayItem() {
        return null;
    }

    @Override
    public Rarity getRarity() {
        return null;
    }

    @Override
    public ItemStack getIcon() {
        return null;
    }

    @Override
    public CosmeticType getType() {
        return null;
    }

    @Override
    public BoxType getBoxType() {
        return null;
    }

    /**
     * No active-state checker is offered for this entry.
     */
    @Override
    public ActiveCosmetic getMenuCosmeticType() {
        return null;
    }

    /**
     * Reports the entry as unavailable; isBuyable and isInBoxes below also report false.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isBuyable() {
        return false;
    }

    @Override
    public boolean isInBoxes() {
        return false;
    }

    /**
     * Returns null for every class, so setCosmetic in LobbyCosmeticUser leaves the armor slot
     * unchanged when given this entry.
     */
    @Override
    public <T extends LobbyCosmetic> T getLobbyCosmetic(Class<T> clazz) {
        return null;
    }

    /**
     * Delegates on each call rather than storing a copy, so it always matches the wrapped fake's
     * id.
     */
    @Override
    public int getId() {
        return this.fakeLobbyCosmetic.getId();
    }

    public FakeMenuableLobbyCosmetic(FakeLobbyCosmetic fakeLobbyCosmetic) {
        this.fakeLobbyCosmetic = fakeLobbyCosmetic;
    }
}
