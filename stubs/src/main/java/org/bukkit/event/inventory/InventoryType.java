/* Stand-in for Bukkit 1.8.8 org.bukkit.event.inventory.InventoryType (with its SlotType). */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, DROPPER, FURNACE, WORKBENCH, CRAFTING, ENCHANTING, BREWING, PLAYER, CREATIVE, MERCHANT,
    ENDER_CHEST, ANVIL, BEACON, HOPPER;

    public enum SlotType {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
    }
}
