/*
 * Supplies a bridge-mode kit whose main weapon is an enchanted stick. It also has a bow, 10
 * arrows, a wood pickaxe and axe, a crafting table and, from level 2, a splash potion.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class SprinterBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.STICK)
                        .addUnsafeEnchantment(Enchantment.KNOCKBACK, 1)
                        .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)),
                new KitItem(new ItemBuilder(Material.BOW)),
                new KitItem(new ItemBuilder(Material.ARROW, 10)),
                new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH)),
                kitLevel >= 2 ? new KitItem(new ItemBuilder(Material.POTION, 1, (byte) 2).setSplash(true)) : null
        };
    }

    /**
     * Two levels are reported, and level 2 is where the potion is added.
     */
    @Override
    public int getMaxLevel() {
        return 2;
    }
}
