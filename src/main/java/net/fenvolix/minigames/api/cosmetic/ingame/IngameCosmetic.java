/*
 * Ingame cosmetic linked to a menu entry; by default it is never always unlocked and reports
 * RANK_0.
 */
package net.fenvolix.minigames.api.cosmetic.ingame;

import javax.annotation.Nonnull;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.util.rank.Rank;

public interface IngameCosmetic extends Cosmetic {

    MenuableIngameCosmetic getMenuableIngameCosmetic();

    void setMenuableIngameCosmetic(MenuableIngameCosmetic type);

    /**
     * Returning true makes hasUnlockedCosmetic in IngameCosmeticUser treat it as unlocked and
     * record it in the map.
     */
    default boolean alwaysUnlocked() {
        return false;
    }

    @Nonnull
    default Rank getRank() {
        return Rank.RANK_0;
    }

}
