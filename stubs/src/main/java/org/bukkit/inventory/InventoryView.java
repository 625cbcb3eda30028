/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.InventoryView: the pair of inventories a player is looking at. */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();
}
