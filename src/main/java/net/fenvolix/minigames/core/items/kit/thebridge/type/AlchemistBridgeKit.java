/*
 * Supplies the starting items for one bridge-mode kit through KitItemsData. The kit is a wood
 * sword, stone pickaxe, wood axe and spade, crafting table, nether wart and two single potions,
 * one of them named as a water bottle. A furnace is added from level 2.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public class AlchemistBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // The nine entries keep a fixed order. At kitLevel 1 the last slot holds null instead of
        // being left out, so the array always has nine elements and whatever reads it must handle
        // a null entry.
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.WOOD_SWORD)),
                new KitItem(new ItemBuilder(Material.STONE_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.WOOD_SPADE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH)),
                new KitItem(new ItemBuilder(Material.NETHER_STALK)),
                new KitItem(new ItemBuilder(Material.POTION, 1)),
                new KitItem(new ItemBuilder(Material.POTION, 1).setName("&7Water bottle")),
                kitLevel > 1 ? new KitItem(new ItemBuilder(Material.FURNACE)) : null,
        };
    }

    /**
     * The top level is 2, which is the only level where the kitLevel > 1 test adds the furnace.
     */
    @Override
    public int getMaxLevel() {
        return 2;
    }
}
