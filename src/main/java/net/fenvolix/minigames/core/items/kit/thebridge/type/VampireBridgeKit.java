/*
 * Supplies the Vampire kit for The Bridge: a stone sword, wooden pickaxe and axe, a crafting
 * table, and a red flower named Vampire Boost whose lore describes a speed boost on right-click.
 */
package net.fenvolix.minigames.core.items.kit.thebridge.type;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public class VampireBridgeKit implements KitItemsData {

    /**
     * No spade is included, and kitLevel is not read, so every level gets the same five items.
     */
    @Override
    public KitItem[] getItems(int kitLevel) {
        return new KitItem[]{new KitItem(new ItemBuilder(Material.STONE_SWORD)),
                new KitItem(new ItemBuilder(Material.WOOD_PICKAXE)),
                new KitItem(new ItemBuilder(Material.WOOD_AXE)),
                new KitItem(new ItemBuilder(Material.WORKBENCH)),
                new KitItem(new ItemBuilder(Material.RED_ROSE)
                        .setName("&eVampire Boost")
                        .setLore("&7Right-Click to earn extra speed for 3 seconds!"))};
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
