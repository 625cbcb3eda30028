/*
 * Builds this kit's items for a kit level: diamond boots with Depth Strider 2 and three water
 * buckets, then, from level 2 up to the given level, a knockback fish, rising boot Protection and
 * a helmet.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class SalmonSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		// Slots 2 and 3 stay null until levels 2 and 5, so callers must accept null entries.
		KitItem[] items = new KitItem[]{
			new KitItem(ArmorType.BOOTS, new ItemBuilder(Material.DIAMOND_BOOTS, 1)
				.addEnchant(Enchantment.DEPTH_STRIDER, 2)),
			new KitItem(new ItemBuilder(Material.WATER_BUCKET, 3)), null, null
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						items[2] = new KitItem(new ItemBuilder(Material.RAW_FISH, 1, (byte) 1)
							.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1));
						break;
					case 3:
						items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						break;
					case 4:
						// Replaces the Protection 1 set at level 3, so at level 4 or above the
						// boots carry Protection 2 alongside Depth Strider.
						items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
						break;
					case 5:
						items[3] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.DIAMOND_HELMET)
							.addUnsafeEnchantment(Enchantment.OXYGEN, 1));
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
