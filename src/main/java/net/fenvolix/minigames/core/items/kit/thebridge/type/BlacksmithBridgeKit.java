/*
 * Supplies a fixed bridge-mode loadout of stone sword, wood pickaxe, wood axe and crafting table.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public class BlacksmithBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // Every kitLevel gives these same four non-null items in this order.
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.STONE_SWORD)),
                new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH))
        };
    }

    /**
     * Reports one level, so there are no upgrades to choose between.
     */
    @Override
    public int getMaxLevel() {
        return 1;
    }
}
