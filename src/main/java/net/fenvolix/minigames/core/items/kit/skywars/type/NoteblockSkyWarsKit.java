/*
 * Returns the kit's items for a level: note blocks, redstone, a coloured leather chestplate and a
 * named stick. Each level from 2 up to kitLevel is applied in ascending order, and levels 4 and 5
 * both set Protection on the same chestplate.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class NoteblockSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // The chestplate has a custom RGB colour and Unbreaking II, and the stick is named and has
        // Sharpness I. Slot 4 stays null below level 2.
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.NOTE_BLOCK, 32)),
                new KitItem(new ItemBuilder(Material.REDSTONE, 8)),
                new KitItem(ArmorType.CHESTPLATE, new ItemBuilder(Material.LEATHER_CHESTPLATE)
                        .setLeatherArmorColor(Color.fromRGB(235, 64, 52))
                        .addUnsafeEnchantment(Enchantment.DURABILITY, 2)),
                new KitItem(new ItemBuilder(Material.STICK, 1).setName("Music Baton")
                        .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)),
                null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                // A leather helmet with Unbreaking II, coloured with a different RGB value from
                // the chestplate.
                case 2 -> items[4] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.LEATHER_HELMET)
                        .setLeatherArmorColor(Color.fromRGB(176, 41, 32))
                        .addUnsafeEnchantment(Enchantment.DURABILITY, 2));
                // Note block count goes from 32 to 48.
                case 3 -> items[0].getItemStack().setAmount(48);
                case 4 -> {
                    items[3].getItemStack().addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
                    items[2].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                }
                case 5 -> items[2].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
