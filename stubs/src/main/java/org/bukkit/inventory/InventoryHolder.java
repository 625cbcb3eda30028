/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.InventoryHolder. */
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
