/*
 * Menu and reward side of an ingame cosmetic: needed rank, active-state checker, type, box, and a
 * typed lookup of the linked IngameCosmetic.
 */
package net.fenvolix.minigames.api.cosmetic.ingame;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.RewardCosmetic;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.util.rank.Rank;

public interface MenuableIngameCosmetic extends RewardItem, RewardCosmetic {

    Rank getNeededRank();

    ActiveIngameCosmeticType getIngameCosmeticType();

    @Override
    CosmeticType getType();

    <T extends IngameCosmetic> T getIngameCosmetic(Class<T> clazz);

    /**
     * Shortcut that asks the typed lookup for the IngameCosmetic class itself.
     */
    default IngameCosmetic getIngameCosmetic() {
        return getIngameCosmetic(IngameCosmetic.class);
    }

    @Override
    BoxType getBoxType();

}
