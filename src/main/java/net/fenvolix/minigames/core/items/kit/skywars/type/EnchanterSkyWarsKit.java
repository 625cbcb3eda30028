/*
 * Returns the kit's items for a level, starting with an enchanting table, bookshelves and bottles.
 * Each level from 2 up to kitLevel is applied in ascending order, and level 5 enchants the
 * chestplate that level 4 creates.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class EnchanterSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // No case assigns slot 2, so it is null at every level. Slots 4 and 5 are filled at levels
        // 3 and 4.
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.ENCHANTMENT_TABLE, 1)),
                new KitItem(new ItemBuilder(Material.BOOKSHELF, 8)),
                null,
                new KitItem(new ItemBuilder(Material.EXP_BOTTLE, 32)),
                null,
                null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                // Bottle count goes from 32 to 48.
                case 2 -> items[3].getItemStack().setAmount(48);
                case 3 -> items[4] = new KitItem(new ItemBuilder(Material.STONE_SWORD)
                        .addUnsafeEnchantment(Enchantment.KNOCKBACK, 1));
                // The chainmail chestplate is created here, and level 5 relies on it.
                case 4 -> items[5] = new KitItem(ArmorType.CHESTPLATE, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE));
                case 5 -> {
                    // Level 4 has already set this slot, because levels run in ascending order.
                    // The assert checks this only when assertions are enabled.
                    assert items[5] != null;
                    items[5].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                }
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
