/*
 * Builds this kit's items for a kit level: a bow with Flame, a gold helmet and eight arrows, then
 * one upgrade for each level from 2 up to the given level, applied in ascending order.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class PrincessSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		KitItem[] items = new KitItem[]{
			new KitItem(new ItemBuilder(Material.BOW, 1).addUnsafeEnchantment(Enchantment.ARROW_FIRE, 1)),
			new KitItem(ArmorType.HELMET, new ItemBuilder(Material.GOLD_HELMET, 1)),
			new KitItem(new ItemBuilder(Material.ARROW, 8))
		};
		
		// Levels run upward, so kitLevel 4 applies cases 2, 3 and 4, and a kitLevel of 1 or below
		// keeps the base set.
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						items[1].getItemStack().addUnsafeEnchantment(Enchantment.DURABILITY, 1);
						items[1].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						break;
					case 3:
						items[2].getItemStack().setAmount(12);
						break;
					case 4:
						items[0].getItemStack().addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
						break;
					case 5:
						// Protection was already set to 1 at level 2; Bukkit replaces an existing
						// enchantment's level, so the helmet ends with Protection 2 and Unbreaking
						// 1.
						items[1].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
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
