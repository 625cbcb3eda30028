/*
 * Builds the four item slots of a bunny-themed SkyWars kit for a given kit level, starting from a
 * speed-and-jump potion and adding gear level by level. Slots whose level has not been reached
 * stay null, so callers must handle null entries.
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

public class BunnySkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slot 0 holds the potion, slots 1 to 3 the helmet, chestplate and axe; each effect lasts
        // 160 ticks (8 seconds) at amplifier 2, which is effect level III.
        KitItem[] items = new KitItem[] {
                new KitItem(new ItemBuilder(Material.POTION, 1)
                        .setName("&7Bunny Potion")
                        .setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 160, 2))
                        .setPotionEffect(new PotionEffect(PotionEffectType.JUMP, 160, 2))
                        .createPotion(true)),
                null,
                null,
                null,
        };

        // Levels are applied in ascending order, so later levels can modify items created earlier;
        // for example, kitLevel 3 yields potion, helmet, chestplate and null.
        for(int level = 2; level <= 6; level++) {
            if(level <= kitLevel) {
                switch (level) {
                    case 2:
                        items[1] = new KitItem(ArmorType.HELMET,
                                new ItemBuilder(Material.LEATHER_HELMET).setLeatherArmorColor(Color.WHITE).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                        break;
                    case 3:
                        items[2] = new KitItem(ArmorType.CHESTPLATE,
                                new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.WHITE).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                        break;
                    case 4:
                        items[3] = new KitItem(new ItemBuilder(Material.GOLD_AXE).addEnchant(Enchantment.DURABILITY, 1));
                        break;
                    case 5:
                        // The ascending loop guarantees level 4 already created the axe whenever
                        // level 5 is reached.
                        assert items[3] != null;
                        items[0] = new KitItem(new ItemBuilder(Material.POTION, 1)
                                .setName("&7Bunny Potion")
                                .setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 160, 2))
                                .setPotionEffect(new PotionEffect(PotionEffectType.JUMP, 160, 2))
                                .createPotion(true));

                        // Adds Sharpness directly to the axe's existing stack rather than
                        // rebuilding that slot.
                        items[3].getItemStack().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
                        break;
                }
            }
        }
        return items;
    }

    @Override
    public int getMaxLevel() {
        // Level 5 is the highest level with a matching case.
        return 5;
    }
}
