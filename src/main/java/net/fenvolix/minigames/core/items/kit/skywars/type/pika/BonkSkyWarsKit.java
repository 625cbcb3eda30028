package net.fenvolix.minigames.core.items.kit.skywars.type.pika;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class BonkSkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        KitItem[] items = new KitItem[] {
                new KitItem(new ItemBuilder(Material.GOLD_SWORD).addUnsafeEnchantment(Enchantment.KNOCKBACK, 1)),
                null,
                null,
                null,
        };

        // Levels are replayed from 2 on each call, so for kitLevel 3 only cases 2 and 3 run and
        // slot 3 stays null; a kitLevel of 1 or lower skips every case.
        for(int level = 2; level <= 6; level++) {
            if(level <= kitLevel) {
                switch (level) {
                    case 2:
                        items[1] = new KitItem(ArmorType.BOOTS,
                                new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.YELLOW));
                        break;
                    case 3:
                        items[2] = new KitItem(new ItemBuilder(Material.FISHING_ROD));
                        break;
                    case 4:
                        items[3] = new KitItem(ArmorType.CHESTPLATE,
                                new ItemBuilder(Material.GOLD_CHESTPLATE).addUnsafeEnchantment(Enchantment.DURABILITY, 2));
                        break;
                    case 5:
                        // Slots 1 and 3 are non-null here only because cases 2 and 4 ran earlier
                        // in the same ascending loop; this step depends on that order.
                        items[1].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                        items[3].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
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
