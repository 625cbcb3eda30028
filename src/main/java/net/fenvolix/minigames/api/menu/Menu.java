/*
 * A menu that game code can open for one given player.
 */
package net.fenvolix.minigames.api.menu;

import org.bukkit.entity.Player;

public interface Menu {

    void openMenu(Player player);
}
