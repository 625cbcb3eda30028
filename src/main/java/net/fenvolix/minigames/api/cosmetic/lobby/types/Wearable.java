/*
 * Contract for a rank-gated lobby cosmetic whose display name, display item and rarity are all
 * read from its menu counterpart.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.user.types.RankUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.inventory.ItemStack;

public interface Wearable extends LobbyCosmetic {

    Rank getNeededRank();

    default String getDisplayName() {
        return getMenuableLobbyCosmetic().getDisplayName();
    }

    default ItemStack getDisplayItem() {
        return getMenuableLobbyCosmetic().getDisplayItem();
    }

    default ItemStack getWearableItem() {
        // Clones the display item so the builder renames a copy rather than the menu's own item,
        // then prefixes the name with the rarity's color.
        return new ItemBuilder(getDisplayItem().clone()).setName(getRarity().getColor() + getDisplayName()).toItemStack();
    }

    default Rarity getRarity() {
        return getMenuableLobbyCosmetic().getRarity();
    }

    default boolean canUse(RankUser user) {
        // Compares rank only; whether the user owns the cosmetic is not checked here.
        return user.getRank().isAtLeast(getNeededRank());
    }

}
