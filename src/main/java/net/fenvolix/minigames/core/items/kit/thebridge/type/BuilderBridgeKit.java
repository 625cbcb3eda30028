/*
 * Supplies a bridge-mode kit built around building blocks: wood sword, stone axe, stone pickaxe,
 * wood spade, 32 dirt, 32 planks and 64 cobblestone.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class BuilderBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.WOOD_SWORD)),
                kitLevel >= 2 ? new KitItem(new ItemBuilder(Material.STONE_AXE).addUnsafeEnchantment(Enchantment.DIG_SPEED, 1)) :
                        new KitItem(new ItemBuilder(Material.STONE_AXE)),
                new KitItem(new ItemBuilder(Material.STONE_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_SPADE)),
                new KitItem(new ItemBuilder(Material.DIRT, 32)),
                new KitItem(new ItemBuilder(Material.WOOD, 32)),
                new KitItem(new ItemBuilder(Material.COBBLESTONE, 64))
        };
    }

    /**
     * The top level is 2, which is where the axe enchantment starts.
     */
    @Override
    public int getMaxLevel() {
        return 2;
    }
}
