package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;

/**
 * The "Random" kit has no items of its own: the game hands out one of the player's kits instead.
 */
public class RandomSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        return new KitItem[0];
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
