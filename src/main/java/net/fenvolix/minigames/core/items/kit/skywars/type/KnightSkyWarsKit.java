/*
 * Returns the kit's items for a level, starting with an iron sword and a chainmail chestplate.
 * Each level from 2 up to kitLevel is applied in ascending order, changing those two items or
 * filling the two null slots.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class KnightSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slots 2 and 3 stay null until levels 4 and 5.
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.IRON_SWORD)),
                new KitItem(ArmorType.CHESTPLATE, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE)),
                null,
                null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                case 2 -> items[0].getItemStack().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
                // Changes the chestplate stack's material from chainmail to iron in place.
                case 3 -> items[1].getItemStack().setType(Material.IRON_CHESTPLATE);
                // Leather leggings with Protection I.
                case 4 -> items[2] = new KitItem(ArmorType.LEGGINGS, new ItemBuilder(Material.LEATHER_LEGGINGS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                // A fishing rod is added last, at level 5.
                case 5 -> items[3] = new KitItem(new ItemBuilder(Material.FISHING_ROD));
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
