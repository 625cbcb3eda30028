/* Stand-in for CraftBukkit 1.8.8's CraftHumanEntity: game mode, the player inventory and the open inventory view. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityHuman;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    /** The 2x2 crafting grid: the top inventory while nothing else is open. */
    private final CraftInventory crafting = new CraftInventory(this, 5, "container.crafting");
    private InventoryView openView;
    private GameMode gameMode = GameMode.SURVIVAL;

    public CraftHumanEntity(CraftServer server, EntityHuman entity) {
        super(server, entity);
    }

    @Override
    public EntityHuman getHandle() {
        return (EntityHuman) entity;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new CraftInventoryView(this, crafting);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // Fires no InventoryOpenEvent, so opening always succeeds; CraftBukkit fires it and
        // returns null when a listener cancels.
        openView = new CraftInventoryView(this, inventory);
        return openView;
    }

    @Override
    public void closeInventory() {
        // Fires no InventoryCloseEvent, unlike CraftBukkit.
        openView = null;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /** Blocking needs a held right click, which the stand-in has no input for. */
    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public EntityEquipment getEquipment() {
        return () -> {
            inventory.setHelmet(null);
            inventory.setChestplate(null);
            inventory.setLeggings(null);
            inventory.setBoots(null);
            inventory.setItemInHand(null);
        };
    }
}
