/*
 * Supplies a fire-themed bridge-mode kit: an enchanted wood sword, a worn flint and steel, a wood
 * pickaxe and axe, and a crafting table. Only the sword's Fire Aspect level changes between kit
 * levels.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class PyroBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        if (kitLevel == 2)
            return new KitItem[] {
                    new KitItem(new ItemBuilder(Material.WOOD_SWORD).addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2)),
                    new KitItem(new ItemBuilder(Material.FLINT_AND_STEEL).setDurability((byte) (Material.FLINT_AND_STEEL.getMaxDurability() - 5))),
                    new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                    new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                    new KitItem(new ItemBuilder(Material.WORKBENCH))
            };
        // This is the default list for any kitLevel other than 2, and it differs from that branch
        // only in the sword's Fire Aspect I.
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.WOOD_SWORD).addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1)),
                new KitItem(new ItemBuilder(Material.FLINT_AND_STEEL).setDurability((byte) (Material.FLINT_AND_STEEL.getMaxDurability() - 5))),
                new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH))
        };
    }

    /**
     * The top level is 2, matching the exact check above.
     */
    @Override
    public int getMaxLevel() {
        return 2;
    }
}
