/*
 * Returns the kit's items for a level, centred on a named, glowing snowball stack. Each level from
 * 2 up to kitLevel is applied in ascending order, and levels 2 and 5 each overwrite the snowball
 * count.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class GrenadeSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.SNOW_BALL)
                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                        .setName("&cExplosive Creeper")
                        .setAmount(2)),
                null,
                null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                // Goes from 2 to 4, and level 5 later sets 6, so the count is 2, 4 or 6 depending
                // on kitLevel.
                case 2 -> items[0].getItemStack().setAmount(4);
                // A named stick with Fire Aspect I.
                case 3 -> items[1] = new KitItem(new ItemBuilder(Material.STICK)
                        .setName("&2Ssssstick")
                        .addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1));
                case 4 -> {
                    items[2] = new KitItem(ArmorType.HELMET,
                            new ItemBuilder(Material.DIAMOND_HELMET).addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    items[2].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 1);
                }
                case 5 -> items[0].getItemStack().setAmount(6);
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
