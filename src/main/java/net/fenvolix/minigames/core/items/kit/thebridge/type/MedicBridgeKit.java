/*
 * Supplies a bridge-mode kit of a wood sword, bow, wood axe, 32 arrows and two splash potions,
 * with two named splash potions added at level 2.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public class MedicBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // The potions use raw data values 37 and 33, and setSplash(true) makes them splash
        // potions. With kitLevel 1 the last two slots are null, so the array always has eight
        // entries. With kitLevel 2 those slots hold copies named "Instant Health II" and
        // "Regeneration II".
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.WOOD_SWORD)),
                new KitItem(new ItemBuilder(Material.BOW)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.ARROW, 32)),
                new KitItem(new ItemBuilder(Material.POTION, 1, (byte) 37).setSplash(true)),
                new KitItem(new ItemBuilder(Material.POTION, 1, (byte) 33).setSplash(true)),
                kitLevel > 1 ? new KitItem(new ItemBuilder(Material.POTION, 1, (byte) 37).setSplash(true).setName("Instant Health II")) : null,
                kitLevel > 1 ? new KitItem(new ItemBuilder(Material.POTION, 1, (byte) 33).setSplash(true).setName("Regeneration II")) : null,
        };
    }

    /**
     * The top level is 2, matching the kitLevel > 1 check.
     */
    @Override
    public int getMaxLevel() {
        return 2;
    }
}
