/* Stand-in for Bukkit 1.8.8 org.bukkit.event.player.PlayerArmorStandManipulateEvent. */
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerArmorStandManipulateEvent extends PlayerInteractEntityEvent {
    private static final HandlerList handlers = new HandlerList();
    private final ItemStack playerItem;
    private final ItemStack armorStandItem;

    public PlayerArmorStandManipulateEvent(Player who, ArmorStand clickedEntity, ItemStack playerItem, ItemStack armorStandItem) {
        super(who, clickedEntity);
        this.playerItem = playerItem;
        this.armorStandItem = armorStandItem;
    }

    public ItemStack getPlayerItem() {
        return playerItem;
    }

    public ItemStack getArmorStandItem() {
        return armorStandItem;
    }

    @Override
    public ArmorStand getRightClicked() {
        return (ArmorStand) clickedEntity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
