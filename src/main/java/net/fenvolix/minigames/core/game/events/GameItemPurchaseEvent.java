/*
 * Reports a purchase by an in-game user: the item bought, the price given as an item stack, and a
 * numeric shop id. All fields are final and the event cannot be cancelled, so listeners can read
 * the purchase but cannot change it or block it.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class GameItemPurchaseEvent extends Event {
    /**
     * One list shared by every instance, returned by both the static and the instance lookup.
     */
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private final IngameUser user;
    private final ItemStack itemStack;
    private final ItemStack price;
    private final int shopId;

    public IngameUser getUser() {
        return this.user;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public ItemStack getPrice() {
        return this.price;
    }

    public int getShopId() {
        return this.shopId;
    }

    public GameItemPurchaseEvent(IngameUser user, ItemStack itemStack, ItemStack price, int shopId) {
        this.user = user;
        this.itemStack = itemStack;
        this.price = price;
        this.shopId = shopId;
    }
}
