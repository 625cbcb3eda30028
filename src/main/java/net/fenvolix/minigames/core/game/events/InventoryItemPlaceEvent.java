/*
 * Re-raises an inventory action that moves an item into another inventory as its own Bukkit event,
 * with the item, destination and clicking entity. Cancellation is not stored here. It reads and
 * writes the wrapped cancellable event, so a listener that cancels this event cancels the original
 * action.
 */
package net.fenvolix.minigames.core.game.events;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryItemPlaceEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final ItemStack movedItem;
    private final Inventory destination;
    private final HumanEntity whoClicked;

    /**
     * Holds the cancelled state for isCancelled and setCancelled. It must be non-null, because
     * both methods dereference it.
     */
    private final Cancellable superEvent;

    public InventoryItemPlaceEvent(Cancellable superEvent, ItemStack movedItem, Inventory destination, HumanEntity whoClicked) {
        this.superEvent = superEvent;
        this.movedItem = movedItem;
        this.destination = destination;
        this.whoClicked = whoClicked;
    }

    public boolean isCancelled() {
        return this.superEvent.isCancelled();
    }

    public void setCancelled(boolean value) {
        this.superEvent.setCancelled(value);
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public ItemStack getMovedItem() {
        return movedItem;
    }

    public Inventory getDestination() {
        return destination;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Cancellable getSuperEvent() {
        return superEvent;
    }

}
