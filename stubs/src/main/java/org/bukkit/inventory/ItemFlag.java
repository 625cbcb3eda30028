/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.ItemFlag: tooltip parts an item hides. */
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS
}
