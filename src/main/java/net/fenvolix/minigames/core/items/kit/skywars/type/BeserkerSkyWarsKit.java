/*
 * Builds this kit's items for a given upgrade level. A base array is created first, then each
 * level from 2 up to kitLevel applies its case in ascending order, so higher levels build on or
 * replace what lower levels set. Slots that no reached level fills stay null in the returned
 * array.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BeserkerSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slot 0 is a Strength potion with amplifier 0 (level I) lasting 100 ticks, five seconds.
        // Slots 1 and 2 start null and are filled by upgrades.
        KitItem[] items = new KitItem[]{
                new KitItem(new ItemBuilder(Material.POTION, 1)
                        .setPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 0))
                        .createPotion(false)
                ),
                null,
                null
        };

        // A kitLevel of 1 or lower skips every case and returns only the potion; kitLevel 4, for
        // example, runs cases 2, 3 and 4 in turn.
        for (int level = 2; level <= 6; level++) {
            if (level > kitLevel)
                continue;

            switch (level) {
                case 2 -> items[1] = new KitItem(new ItemBuilder(Material.DIAMOND_SWORD, 1));
                case 3 -> {
                    items[1] = new KitItem(new ItemBuilder(Material.DIAMOND_SWORD, 1));
                    items[2] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.DIAMOND_HELMET));
                }
                case 4 -> {
                    // Raises the potion stack made in the base array from 1 to 2.
                    items[0].getItemStack().setAmount(2);
                    items[1] = new KitItem(new ItemBuilder(Material.DIAMOND_SWORD, 1));
                    items[2] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.DIAMOND_HELMET));
                }
                // Replaces the plain helmet set at levels 3 and 4 with a new one carrying
                // Protection I.
                case 5 -> items[2] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.DIAMOND_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
            }
        }

        return items;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
