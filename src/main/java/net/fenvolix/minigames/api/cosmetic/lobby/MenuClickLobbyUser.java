/*
 * Handles a lobby user's menu click, given a fromShop flag and the Bukkit click type.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import org.bukkit.event.inventory.ClickType;

public interface MenuClickLobbyUser<T extends LobbyCosmeticUser> {

    void onItemClick(T user, boolean fromShop, ClickType clickType);

}
