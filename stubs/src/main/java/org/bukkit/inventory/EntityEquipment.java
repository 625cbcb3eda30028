/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.EntityEquipment. */
package org.bukkit.inventory;

public interface EntityEquipment {

    void clear();
}
