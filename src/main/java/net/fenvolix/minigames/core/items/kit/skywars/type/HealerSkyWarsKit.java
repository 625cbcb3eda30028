/*
 * Returns the kit's items for a level, starting with healing potions and a wooden sword. Each
 * level from 2 up to kitLevel is applied in ascending order: levels 2 and 3 change that same
 * sword, and levels 4 and 5 fill the null slots.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HealerSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // Three Instant Health potions with amplifier 1 (level II) and a duration of 1 tick. Slots
        // 2 and 3 stay null until levels 4 and 5.
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.POTION, 3)
                        .setPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1))
                        .createPotion(true)),
                new KitItem(new ItemBuilder(Material.WOOD_SWORD)),
                null,
                null
        };

        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                case 2 -> items[1].getItemStack().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
                // Changes the material of the existing sword stack to stone rather than building a
                // new item.
                case 3 -> items[1].getItemStack().setType(Material.STONE_SWORD);
                // Three Regeneration potions with amplifier 1, lasting 600 ticks, thirty seconds.
                case 4 -> items[2] = new KitItem(new ItemBuilder(Material.POTION, 3)
                        .setPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 600, 1))
                        .createPotion(true));
                // A red leather chestplate with Protection II in the last slot.
                case 5 -> items[3] = new KitItem(ArmorType.CHESTPLATE, new ItemBuilder(Material.LEATHER_CHESTPLATE)
                        .setLeatherArmorColor(Color.RED)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2));
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
