/* Stand-in for CraftBukkit 1.8.8's CraftInventory: a titled chest-like inventory of slots (Bukkit.createInventory).
 * setItem stores a copy; getItem returns the stored stack itself, so changes to it show in the inventory. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final InventoryHolder owner;
    private final String title;

    public CraftInventory(InventoryHolder owner, int size, String title) {
        this.owner = owner;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryHolder getHolder() {
        return owner;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Tops up similar stacks, then fills empty slots; returns what did not fit, by argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) throws IllegalArgumentException {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            // A null stack throws only when it is reached, after earlier arguments have already
            // been added, unlike CraftBukkit, which rejects null elements before adding any.
            if (stacks[i] == null)
                throw new IllegalArgumentException("Item cannot be null");
            int left = stacks[i].getAmount(), max = stacks[i].getType().getMaxStackSize();
            for (int slot = 0; slot < getSize() && left > 0; slot++)
                if (stacks[i].isSimilar(items[slot]) && items[slot].getAmount() < max) {
                    int moved = Math.min(left, max - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    left -= moved;
                }
            for (int slot = firstEmpty(); slot >= 0 && left > 0; slot = firstEmpty()) {
                items[slot] = stacks[i].clone();
                items[slot].setAmount(Math.min(left, max));
                left -= items[slot].getAmount();
            }
            if (left > 0) {
                ItemStack rest = stacks[i].clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, getSize());
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null)
            return false;
        int found = 0;
        for (int slot = 0; slot < getSize(); slot++)
            if (item.isSimilar(items[slot]))
                found += items[slot].getAmount();
        return found >= amount;
    }

    @Override
    public int firstEmpty() {
        for (int slot = 0; slot < getSize(); slot++)
            if (items[slot] == null)
                return slot;
        return -1;
    }

    @Override
    public void clear() {
        Arrays.fill(items, 0, getSize(), null);
    }

    @Override
    public ListIterator<ItemStack> iterator() {
        // Setting through this iterator writes the stack straight into the array, uncopied and
        // with air kept, unlike CraftBukkit, whose iterator stores through setItem.
        return Arrays.asList(items).subList(0, getSize()).listIterator();
    }

    @Override
    public String toString() {
        return "CraftInventory{title=" + title + ", contents=" + Arrays.toString(getContents()) + "}";
    }
}
