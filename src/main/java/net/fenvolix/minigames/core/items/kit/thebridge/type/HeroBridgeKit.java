/*
 * Supplies a bridge-mode kit whose stone sword carries two enchantments. The rest of the kit is
 * the usual wood pickaxe, axe and spade, a crafting table and shears.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class HeroBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.STONE_SWORD)
                        .addUnsafeEnchantment(Enchantment.KNOCKBACK, 1)
                        .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)),
                new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.WOOD_SPADE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH)),
                new KitItem(new ItemBuilder(Material.SHEARS))
        };
    }

    /**
     * A single level only.
     */
    @Override
    public int getMaxLevel() {
        return 1;
    }
}
