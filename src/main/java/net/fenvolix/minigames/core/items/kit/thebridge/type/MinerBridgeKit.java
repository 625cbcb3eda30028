/*
 * Supplies a mining-focused bridge-mode kit: wood sword, stone pickaxe with Efficiency I, wood
 * axe, furnace, wood spade and 4 coal.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class MinerBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // The pickaxe enchantment uses addUnsafeEnchantment. kitLevel is unused, so all callers
        // get these same six non-null items.
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.WOOD_SWORD)),
                new KitItem(new ItemBuilder(Material.STONE_PICKAXE).addUnsafeEnchantment(Enchantment.DIG_SPEED, 1)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.FURNACE)),
                new KitItem(new ItemBuilder(Material.WOOD_SPADE)),
                new KitItem(new ItemBuilder(Material.COAL, 4))
        };
    }

    /**
     * Only one level is defined.
     */
    @Override
    public int getMaxLevel() {
        return 1;
    }
}
