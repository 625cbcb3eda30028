package net.fenvolix.minigames.core.items.kit.skywars.type.pika;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class MineWorkerSkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slots 2 and 3 remain null below levels 4 and 5 respectively.
        KitItem[] items = new KitItem[] {
                new KitItem(ArmorType.HELMET, new ItemBuilder(Material.GOLD_HELMET).addEnchant(Enchantment.DURABILITY, 3)),
                new KitItem(new ItemBuilder(Material.DIAMOND_PICKAXE).addUnsafeEnchantment(Enchantment.DIG_SPEED, 4)),
                null,
                null,
        };

        for(int level = 2; level <= 6; level++) {
            if(level <= kitLevel) {
                switch (level) {
                    case 2:
                        // Replaces the pickaxe's Efficiency IV with V rather than stacking, since
                        // one level is kept per enchantment.
                        items[1].getItemStack().addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
                        break;
                    case 3:
                        items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                        break;
                    case 4:
                        // From level 4 the third slot holds a wooden sword; at level 4 exactly the
                        // last slot is still null.
                        items[2] = new KitItem(new ItemBuilder(Material.WOOD_SWORD).addEnchant(Enchantment.DAMAGE_ALL, 1));
                        break;
                    case 5:
                        items[3] = new KitItem(new ItemBuilder(Material.WATER_BUCKET));
                        break;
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
