package net.fenvolix.minigames.core.items.kit.skywars.type.pika;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class EndermanSkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slot 2 is fixed from level 1, while slots 1 and 3 are null until levels 3 and 2
        // respectively.
        KitItem[] items = new KitItem[] {
                new KitItem(ArmorType.CHESTPLATE,
                        new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.BLACK)),
                null,
                new KitItem(new ItemBuilder(Material.DIAMOND_SWORD)),
                null,
        };

        for(int level = 2; level <= 6; level++) {
            if(level <= kitLevel) {
                switch (level) {
                    case 2:
                        // Fills the last slot first, leaving slot 1 null until level 3.
                        items[3] = new KitItem(new ItemBuilder(Material.LEATHER_HELMET)
                                .setLeatherArmorColor(Color.PURPLE)
                                .addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                        break;
                    case 3:
                        // Fills slot 1 with an ender pearl built with no explicit amount.
                        items[1] = new KitItem(new ItemBuilder(Material.ENDER_PEARL));
                        break;
                    case 4:
                        items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                        break;
                    case 5:
                        items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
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
