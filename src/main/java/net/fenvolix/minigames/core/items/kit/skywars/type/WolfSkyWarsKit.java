/*
 * Builds this kit's items for a kit level: 32 bones and two spawn eggs, then, from level 2 up to
 * the given level, a helmet, a third egg and an iron sword.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class WolfSkyWarsKit implements KitItemsData {
	@Override
	public KitItem[] getItems(int kitLevel) {
		// Slots 2 and 3 stay null below levels 2 and 4, so callers must accept null entries.
		KitItem[] items = new KitItem[]{
			new KitItem(new ItemBuilder(Material.BONE, 32)),
			new KitItem(new ItemBuilder(Material.MONSTER_EGG, 2, (byte) 95)), null, null
		};
		
		for (int level = 2; level <= 6; level++) {
			if (level <= kitLevel) {
				switch (level) {
					case 2:
						items[2] = new KitItem(ArmorType.HELMET, new ItemBuilder(Material.DIAMOND_HELMET)
							.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
						break;
					case 3:
						// Sets the egg stack to 3 rather than adding one, so the count is 3 at
						// level 3 or higher.
						items[1].getItemStack().setAmount(3);
						break;
					case 4:
						items[3] = new KitItem(new ItemBuilder(Material.IRON_SWORD));
						break;
				}
			}
		}
		
		return items;
	}
	
	@Override
	public int getMaxLevel() {
		return 4;
	}
}
