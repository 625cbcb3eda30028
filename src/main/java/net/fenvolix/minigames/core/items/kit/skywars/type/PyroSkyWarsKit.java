/*
 * Builds this kit's items for a kit level: a gold sword with Sharpness and Fire Aspect plus flint
 * and steel, then upgrades from level 2 up to the given level that raise Fire Aspect or fill the
 * three empty slots.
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

public class PyroSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		// Slots 2 to 4 stay null until levels 3, 4 and 5 fill them, so callers get a five-entry
		// array that can hold nulls.
		KitItem[] items = new KitItem[]{
			new KitItem(new ItemBuilder(Material.GOLD_SWORD, 1)
				.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)
				.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1)),
			new KitItem(new ItemBuilder(Material.FLINT_AND_STEEL, 1)), null, null, null
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						// Replaces the base sword's Fire Aspect 1 with level 2 rather than adding
						// a second entry.
						items[0].getItemStack().addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
						break;
					case 3:
						items[2] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.GOLD_HELMET, 1)
							.addEnchant(Enchantment.PROTECTION_FIRE, 1).addEnchant(Enchantment.DURABILITY, 1));
						break;
					case 4:
						items[3] = new KitItem(new ItemBuilder(Material.LAVA_BUCKET));
						break;
					case 5:
						items[4] = new KitItem(new ItemBuilder(Material.POTION, 1)
							.setPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 2400, 1)));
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
