/*
 * Returns the kit's items for a level, starting from 16 bricks and applying each level up to
 * kitLevel in ascending order. The helmet and pickaxe slots stay null until levels 4 and 5 fill
 * them.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class BuilderSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.BRICK, 16)),
                null,
                null
        };

        // Because levels run in order, the brick count goes from 16 to 32 at level 2 and to 64 at
        // level 3; kitLevel 2 stops at 32.
        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                case 2 -> items[0].getItemStack().setAmount(32);
                case 3 -> items[0].getItemStack().setAmount(64);
                // A gold helmet with Unbreaking III, marked as the helmet armour piece.
                case 4 -> items[1] = new KitItem(ArmorType.HELMET,
                        new ItemBuilder(Material.GOLD_HELMET).addEnchant(Enchantment.DURABILITY, 3));
                // A gold pickaxe with Unbreaking III fills the last slot.
                case 5 ->
                        items[2] = new KitItem(new ItemBuilder(Material.GOLD_PICKAXE).addEnchant(Enchantment.DURABILITY, 3));
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
