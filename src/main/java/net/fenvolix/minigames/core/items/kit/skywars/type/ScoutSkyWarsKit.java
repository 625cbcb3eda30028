/*
 * Builds this kit's items for a kit level: two speed potions, then, from level 2 up to the given
 * level, iron boots, a stone sword, stronger boots and a longer-lasting speed potion.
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

public class ScoutSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		// The speed effect runs for 300 ticks; level 5 swaps in a 600-tick version of the same
		// two-potion item.
		KitItem[] items = new KitItem[]{
			new KitItem(new ItemBuilder(Material.POTION, 1)
				.setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 1))
				.setAmount(2).createPotion(true)), null, null
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						items[1] = new KitItem(ArmorType.BOOTS, new ItemBuilder(Material.IRON_BOOTS)
							.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
						break;
					case 3:
						items[2] = new KitItem(new ItemBuilder(Material.STONE_SWORD).addEnchant(Enchantment.DAMAGE_ALL, 1));
						break;
					case 4:
						// Replaces the level 2 boots with a fresh pair, so the Protection 1 added
						// through addEnchant is dropped and only the two enchantments below apply.
						items[1] = new KitItem(ArmorType.BOOTS, new ItemBuilder(Material.IRON_BOOTS));
						
						items[1].getItemStack().addUnsafeEnchantment(Enchantment.DURABILITY, 2);
						items[1].getItemStack().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
						break;
					case 5:
						items[0] = new KitItem(new ItemBuilder(Material.POTION, 1)
							.setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1))
							.setAmount(2).createPotion(true));
						break;
				}
			}
		}
		
		return items;
	}
	
	@Override
	public int getMaxLevel() {
		return 3;
	}
}
