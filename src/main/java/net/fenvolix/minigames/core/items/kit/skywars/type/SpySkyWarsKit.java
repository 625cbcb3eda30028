/*
 * Builds this kit's items for a kit level: a stone sword and an invisibility potion, then, from
 * level 2 up to the given level, Sharpness, a longer potion and an item in slot 2.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpySkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		// Invisibility lasts 2400 ticks here and 4800 ticks once level 3 replaces the potion.
		KitItem[] items = new KitItem[]{
			new KitItem(new ItemBuilder(Material.STONE_SWORD)), new KitItem(new ItemBuilder(Material.POTION, 1)
			.setPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400, 1)).createPotion(false)), null, null
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						items[0].getItemStack().addEnchantment(Enchantment.DAMAGE_ALL, 1);
						break;
					case 3:
						items[1] = new KitItem(new ItemBuilder(Material.POTION, 1)
							.setPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 4800, 1))
							.createPotion(false));
						break;
					case 4:
						// Slot 2 holds the lava bucket only at level 4; level 5 overwrites it with
						// the named carrot, so a level-5 kit has no lava bucket.
						items[2] = new KitItem(new ItemBuilder(Material.LAVA_BUCKET));
						break;
					case 5:
						items[2] = new KitItem(new ItemBuilder(Material.CARROT_ITEM)
							.setName("Spy Inspector Tool").addUnsafeEnchantment(Enchantment.KNOCKBACK, 1));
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
