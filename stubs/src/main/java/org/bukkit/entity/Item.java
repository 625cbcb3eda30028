/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.Item: a dropped item stack. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();
}
