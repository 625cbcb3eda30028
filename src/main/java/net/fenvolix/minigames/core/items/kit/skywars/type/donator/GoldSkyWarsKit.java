/*
 * Supplies a fixed SkyWars kit: iron armour with Protection III on every piece, a diamond axe with
 * Unbreaking III and Sharpness III, a fishing rod and eight bread. The kit has one level, and
 * getItems returns the same seven entries whatever level is passed. Unlike the bronze and silver
 * kits it overrides canUse, so access depends on the user's rank.
 */
package net.fenvolix.minigames.core.items.kit.skywars.type.donator;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class GoldSkyWarsKit implements KitItemsData {
    @Override
    public KitItem[] getItems(int kitLevel) {
        // The axe is the only piece given Sharpness, applied through the builder's unsafe-enchant
        // call rather than addEnchant.
        return new KitItem[] {
                new KitItem(ArmorType.HELMET,
                        new ItemBuilder(Material.IRON_HELMET, 1).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new KitItem(ArmorType.CHESTPLATE,
                        new ItemBuilder(Material.IRON_CHESTPLATE, 1).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new KitItem(ArmorType.LEGGINGS,
                        new ItemBuilder(Material.IRON_LEGGINGS, 1).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new KitItem(ArmorType.BOOTS,
                        new ItemBuilder(Material.IRON_BOOTS, 1).addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new KitItem(new ItemBuilder(Material.DIAMOND_AXE, 1)
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3)),
                new KitItem(new ItemBuilder(Material.FISHING_ROD, 1)),
                new KitItem(new ItemBuilder(Material.BREAD, 8)),
        };
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public boolean canUse(GameUser user) {
        // Compares numeric rank ids, so a user passes when their rank's id is at least RANK_3's
        // and any rank with a higher id also qualifies; for example, if RANK_3 had id 3, ids 3 and
        // 4 would pass and 2 would fail.
        return user.getRank().getId() >= Rank.RANK_3.getId();
    }
}
