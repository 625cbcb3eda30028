/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.Inventory. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.ListIterator;

public interface Inventory extends Iterable<ItemStack> {

    int getSize();

    String getTitle();

    InventoryHolder getHolder();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    ItemStack[] getContents();

    boolean containsAtLeast(ItemStack item, int amount);

    int firstEmpty();

    void clear();

    @Override
    ListIterator<ItemStack> iterator();
}
