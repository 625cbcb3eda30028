/*
 * Returns the kit's items for a level, starting with chainmail helmet and boots and an enchanted
 * diamond pickaxe. Each level from 2 up to kitLevel is applied in ascending order, enchanting base
 * items or filling the two null slots.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class MinerSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slots 0 and 4 are armour pieces, and the pickaxe has Efficiency IV. Slots 2 and 3 stay
        // null until levels 4 and 5.
        KitItem[] items = new KitItem[]{
                new KitItem(ArmorType.HELMET, new ItemBuilder(Material.CHAINMAIL_HELMET)),
                new KitItem(new ItemBuilder(Material.DIAMOND_PICKAXE)
                        .addUnsafeEnchantment(Enchantment.DIG_SPEED, 4)),
                null,
                null,
                new KitItem(ArmorType.BOOTS, new ItemBuilder(Material.CHAINMAIL_BOOTS))
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                // addUnsafeEnchantment replaces an existing level of the same enchantment, so
                // Efficiency IV becomes V.
                case 2 -> items[1].getItemStack().addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
                case 3 -> items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                // A wooden sword with Sharpness I.
                case 4 -> items[2] = new KitItem(new ItemBuilder(Material.WOOD_SWORD).addEnchant(Enchantment.DAMAGE_ALL, 1));
                // A water bucket is added at level 5.
                case 5 -> items[3] = new KitItem(new ItemBuilder(Material.WATER_BUCKET));
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
