/*
 * Click handler for lobby cosmetic menus, with an overload for callers that have no page value.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.BoxType;

import org.bukkit.event.inventory.ClickType;

public interface MenuClickCosmeticMenu<T extends LobbyCosmeticUser> {

    default void onItemClick(T user, boolean fromShop, ClickType type, BoxType boxType) {
        // Callers of the four-argument form get 0b01111111, the largest positive byte value, as
        // otherPage.
        onItemClick(user, fromShop, type, boxType, (byte) 0b01111111);
    }

    void onItemClick(T user, boolean fromShop, ClickType type, BoxType boxType, byte otherPage);

}
