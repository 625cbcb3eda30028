/*
 * Builds a levelled SkyWars kit that starts with 24 stone bricks and unlocks more as kitLevel
 * rises. getItems fills a fixed three-slot array, then walks upward from level 2 and applies every
 * level's change up to kitLevel, so higher levels include all lower upgrades.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type.pika;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class BlocksSkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        // Slots 1 and 2 stay null until levels 4 and 5 fill them; at level 1 the result is one
        // brick stack followed by two nulls.
        KitItem[] items = new KitItem[] {
                new KitItem(new ItemBuilder(Material.SMOOTH_BRICK, 24)),
                null,
                null,
        };

        for(int level = 2; level <= 6; level++) {
            if(level <= kitLevel) {
                switch (level) {
                    case 2:
                        // When kitLevel is 3 or more, case 3 later overwrites this amount, so at
                        // level 5 the stack holds 64, not 48.
                        items[0].getItemStack().setAmount(48);
                        break;
                    case 3:
                        items[0].getItemStack().setAmount(64);
                        break;
                    case 4:
                        // The helmet is tagged for the helmet slot; the pickaxe in case 5 has no
                        // slot tag.
                        items[1] = new KitItem(ArmorType.HELMET,
                                new ItemBuilder(Material.IRON_HELMET).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                        break;
                    case 5:
                        items[2] = new KitItem(new ItemBuilder(Material.IRON_PICKAXE).addEnchant(Enchantment.DURABILITY, 3));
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
