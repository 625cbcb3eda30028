/* Stand-in for Bukkit 1.8.8 org.bukkit.event.inventory.InventoryClickEvent: fired by the console's click. */
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Maps raw view slots onto the clicked inventory.
 */
public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final ClickType click;
    private final InventoryAction action;
    private final SlotType slotType;
    private final int rawSlot;
    private int hotbarKey = -1;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.click = click;
        this.action = action;
    }

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action, int key) {
        this(view, type, slot, click, action);
        this.hotbarKey = key;
    }

    public SlotType getSlotType() {
        return slotType;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot inside the clicked inventory: raw slots past the top inventory map onto the player's 36 slots. */
    public int getSlot() {
        int top = getView().getTopInventory().getSize();
        if (rawSlot < top)
            return rawSlot;
        int slot = rawSlot - top;
        return slot >= 27 ? slot - 27 : slot + 9;
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0)
            return null;
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }

    public ItemStack getCurrentItem() {
        Inventory inventory = getClickedInventory();
        return slotType == SlotType.OUTSIDE || inventory == null ? null : inventory.getItem(getSlot());
    }

    /**
     * An item set while the slot type is OUTSIDE is dropped here, where Bukkit keeps it and
     * returns it from getCurrentItem.
     */
    public void setCurrentItem(ItemStack stack) {
        Inventory inventory = getClickedInventory();
        if (inventory != null)
            inventory.setItem(getSlot(), stack);
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }

    public int getHotbarButton() {
        return hotbarKey;
    }

    public boolean isLeftClick() {
        return click.isLeftClick();
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    public boolean isShiftClick() {
        return click.isShiftClick();
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
