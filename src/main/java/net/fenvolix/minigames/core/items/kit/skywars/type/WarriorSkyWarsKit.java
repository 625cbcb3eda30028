/*
 * Builds this kit's items for a kit level: iron boots and leggings, then, from level 2 up to the
 * given level, a chestplate, Feather Falling on the boots, a helmet and Projectile Protection on
 * that helmet.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class WarriorSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		KitItem[] items = new KitItem[]{
			new KitItem(ArmorType.BOOTS, new ItemBuilder(Material.IRON_BOOTS)),
			new KitItem(ArmorType.LEGGINGS, new ItemBuilder(Material.IRON_LEGGINGS)), null, null
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						items[2] = new KitItem(new ItemBuilder(Material.IRON_CHESTPLATE));
						break;
					case 3:
						items[0].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 3);
						break;
					case 4:
						items[3] = new KitItem(new ItemBuilder(Material.IRON_HELMET));
						break;
					case 5:
						// Level 4 runs before level 5 in the ascending loop, so slot 3 already
						// holds the helmet here; the assert checks this only when assertions are
						// enabled.
						assert items[3] != null;
						items[3].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 1);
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
