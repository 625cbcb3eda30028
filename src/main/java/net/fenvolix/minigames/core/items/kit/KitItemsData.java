package net.fenvolix.minigames.core.items.kit;

import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * The items of a kit per level.
 */
public interface KitItemsData {

    /**
     * @return the kit's items at this level, entries may be null
     */
    KitItem[] getItems(int kitLevel);

    int getMaxLevel();

    default boolean canUse(GameUser user) {
        return true;
    }

}
