/*
 * Builds a levelled SkyWars kit that starts with two named Speed potions lasting 300 ticks (15
 * seconds). Its loop defines changes for levels 2 to 5: iron boots, a stone sword, upgraded boots
 * plus a black leather chestplate, and a longer 600-tick potion. getMaxLevel reports 3, and which
 * cases run depends only on the kitLevel the caller passes.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type.pika;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NinjaSkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        // The base potion uses Speed amplifier 1; slots 1 to 3 start null.
        KitItem[] items = new KitItem[] {
                new KitItem(new ItemBuilder(Material.POTION, 2)
                        .setName("&7Ninja Potion")
                        .setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 1))),
                null,
                null,
                null,
        };

        // Each case from 2 up to kitLevel runs once, in order; kitLevel 3 gives the potions, boots
        // and sword, leaving slot 3 null.
        for(int level = 2; level <= 6; level++) {
            if(level <= kitLevel) {
                switch (level) {
                    case 2:
                        items[1] = new KitItem(ArmorType.BOOTS,
                                new ItemBuilder(Material.IRON_BOOTS).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                        break;
                    case 3:
                        items[2] = new KitItem(new ItemBuilder(Material.STONE_SWORD).addEnchant(Enchantment.DAMAGE_ALL, 1));
                        break;
                    case 4:
                        items[1].getItemStack().addUnsafeEnchantment(Enchantment.DURABILITY, 2);
                        items[1].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
                        items[3] = new KitItem(ArmorType.CHESTPLATE,
                                new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.BLACK).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                        break;
                    case 5:
                        // Swaps slot 0 for a fresh pair of potions with the same amplifier but
                        // double the duration.
                        items[0] = new KitItem(new ItemBuilder(Material.POTION, 2)
                                .setName("&7Ninja Potion")
                                .setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1)));
                        break;
                }
            }
        }
        return items;
    }

    @Override
    public int getMaxLevel() {
        // The highest level reported for this kit.
        return 3;
    }
}
