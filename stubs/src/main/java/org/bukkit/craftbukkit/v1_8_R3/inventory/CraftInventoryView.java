/* Stand-in for CraftBukkit 1.8.8's CraftInventoryView: a player's open inventory over their own one. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftInventoryView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top;

    public CraftInventoryView(HumanEntity player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }
}
