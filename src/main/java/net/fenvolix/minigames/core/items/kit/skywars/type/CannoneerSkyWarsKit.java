/*
 * Returns the kit's items for a level: five fixed base items plus a leggings slot, with upgrades
 * applied for each level from 2 up to kitLevel in ascending order. Cases 4 and 5 enchant the
 * leggings created at level 2, so they rely on that ordering.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class CannoneerSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // Base items are 4 TNT, flint and steel, 2 wooden plates, a water bucket, and diamond
        // boots with Blast Protection V applied past the normal limit. Slot 5 stays null below
        // level 2.
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.TNT, 4)),
                new KitItem(new ItemBuilder(Material.FLINT_AND_STEEL, 1)),
                new KitItem(new ItemBuilder(Material.WOOD_PLATE, 2)),
                new KitItem(new ItemBuilder(Material.WATER_BUCKET, 1)),
                new KitItem(new ItemBuilder(Material.DIAMOND_BOOTS, 1)
                        .addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 5)),
                null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                // Creates the iron leggings that cases 4 and 5 then enchant.
                case 2 -> items[5] = new KitItem(ArmorType.LEGGINGS, new ItemBuilder(Material.IRON_LEGGINGS));
                // TNT count goes from 4 to 8.
                case 3 -> items[0].getItemStack().setAmount(8);
                case 4 -> {
                    // Adds Blast Protection II to the leggings and raises the water bucket count
                    // to 2.
                    items[5].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 2);
                    items[3].getItemStack().setAmount(2);
                }
                case 5 -> items[5].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
