/*
 * Builds this kit's items for a kit level: a gold helmet and a diamond axe, whose enchantments
 * grow from level 2 up to the given level.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class SlayerSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		KitItem[] items = new KitItem[]{
			new KitItem(ArmorType.HELMET, new ItemBuilder(Material.GOLD_HELMET)),
			new KitItem(new ItemBuilder(Material.DIAMOND_AXE)),
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						// Bukkit's checked addEnchantment throws IllegalArgumentException when the
						// level is out of range or the enchantment does not fit the item.
						items[0].getItemStack().addEnchantment(Enchantment.DURABILITY, 2);
						break;
					case 3:
						items[0].getItemStack().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						break;
					case 4:
						items[1].getItemStack().addEnchantment(Enchantment.DAMAGE_ALL, 1);
						break;
					case 5:
						// Overwrites the Sharpness 1 from level 4, so the axe holds Sharpness 2
						// from level 5 on.
						items[1].getItemStack().addEnchantment(Enchantment.DAMAGE_ALL, 2);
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
