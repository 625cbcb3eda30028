/*
 * Wraps an inventory click together with a left item, an optional right item and a result item.
 * The constructor copies the click's view, slot type, slot, click type, action and hotbar button
 * into the new event.
 */
package net.fenvolix.minigames.core.game.events;

import javax.annotation.Nullable;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class AnvilUseEvent extends InventoryClickEvent {
    /**
     * Keeps its own handler list, so listeners registered only for InventoryClickEvent do not
     * receive this event.
     */
    private static final HandlerList handlers = new HandlerList();

    private final ItemStack left;
    @Nullable
    private final ItemStack right;
    private final ItemStack resultItem;

    public AnvilUseEvent(InventoryClickEvent superEvent, ItemStack left, ItemStack right, ItemStack resultItem) {
        super(superEvent.getView(), superEvent.getSlotType(), superEvent.getSlot(), superEvent.getClick(), superEvent.getAction(), superEvent.getHotbarButton());
        this.left = left;
        this.right = right;
        this.resultItem = resultItem;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public ItemStack getLeft() {
        return this.left;
    }

    @Nullable
    public ItemStack getRight() {
        return this.right;
    }

    public ItemStack getResultItem() {
        return this.resultItem;
    }
}
