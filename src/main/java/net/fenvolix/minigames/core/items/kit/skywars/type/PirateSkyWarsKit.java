/*
 * Returns the kit's items for a level, starting with gold leggings and a gold sword. Each level
 * from 2 up to kitLevel is applied in ascending order: level 2 fills every null slot, and later
 * levels change those items.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class PirateSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // The sword has Sharpness I. Slots 2 to 4 stay null below level 2.
        KitItem[] items = new KitItem[]{
                new KitItem(ArmorType.LEGGINGS, new ItemBuilder(Material.GOLD_LEGGINGS)),
                new KitItem(new ItemBuilder(Material.GOLD_SWORD).addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)),
                null, null, null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                // Fills all three remaining slots at once: a dispenser, 8 fire charges and a
                // lever.
                case 2 -> {
                    items[2] = new KitItem(new ItemBuilder(Material.DISPENSER));
                    items[3] = new KitItem(new ItemBuilder(Material.FIREBALL, 8));
                    items[4] = new KitItem(new ItemBuilder(Material.LEVER));
                }
                case 3 -> {
                    // Level 2 set slot 3 before this runs. The assert checks only the stack, and
                    // only when assertions are enabled.
                    assert items[3].getItemStack() != null;
                    // Fire charge count goes from 8 to 16.
                    items[3].getItemStack().setAmount(16);
                }
                case 4 -> items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                case 5 -> items[1].getItemStack().addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
