/*
 * Passes an in-game user, the picked-up item stack and a currency name to listeners; every field
 * is fixed at construction and the event cannot be cancelled.
 */
package net.fenvolix.minigames.core.game.events;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class GameCurrencyPickupEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, and getHandlers must return that
     * same shared list.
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
    private final String currency;

    public IngameUser getUser() {
        return this.user;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public String getCurrency() {
        return this.currency;
    }

    public GameCurrencyPickupEvent(IngameUser user, ItemStack itemStack, String currency) {
        this.user = user;
        this.itemStack = itemStack;
        this.currency = currency;
    }
}
