/*
 * Supplies a small bridge-mode loadout of four items: a renamed stone axe, a wood pickaxe, a wood
 * spade and a crafting table.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public class BerserkerBridgeKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        // The axe gets a display name and one lore line with &-style colour codes. The lore only
        // describes a right-click throw, and nothing in this class acts on that click. kitLevel is
        // not read.
        return new KitItem[] {
                new KitItem(new ItemBuilder(Material.STONE_AXE).setName("&eBerserker's axe").setLore("&7Right-Click to throw this axe!")),
                new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_SPADE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH))
        };
    }

    /**
     * A single level, so the one list above is the whole kit.
     */
    @Override
    public int getMaxLevel() {
        return 1;
    }
}
