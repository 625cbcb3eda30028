package net.fenvolix.minigames.core.utils.menu.fenvolix;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import lombok.Setter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.menu.Menu;
import net.fenvolix.minigames.api.menu.MenuUpdate;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A chest menu whose items each run a click. Its update handler fills it: on opening and on {@link #update()}.
 */
public class FenvolixMenu implements Menu, InventoryHolder {

    private static boolean listening;

    public final int slots;
    private final Inventory inventory;
    private final Map<Integer, Consumer<ClickType>> clicks = new HashMap<>();
    @Setter
    private MenuUpdate updateHandler;

    public FenvolixMenu(String title, int rows) {
        this.slots = rows * 9;
        this.inventory = Bukkit.createInventory(this, slots, Utils.color(title));
    }

    public void addMenuClick(ItemBuilder item, Consumer<ClickType> click, int slot) {
        addMenuClick(item.toItemStack(), click, slot);
    }

    /**
     * Puts the item in the slot; a slot outside the menu (as firstEmpty's -1 when full) is ignored.
     */
    public void addMenuClick(ItemStack item, Consumer<ClickType> click, int slot) {
        if (slot < 0 || slot >= slots) return;
        inventory.setItem(slot, item);
        clicks.put(slot, click);
    }

    /**
     * @return the first slot below size without an item, or -1
     */
    public int firstEmpty(int size) {
        for (int slot = 0; slot < Math.min(size, slots); slot++)
            if (!clicks.containsKey(slot)) return slot;
        return -1;
    }

    /**
     * Empties the menu and fills it again with the update handler; viewers see the change.
     */
    public void update() {
        inventory.clear();
        clicks.clear();
        if (updateHandler != null) updateHandler.onUpdate();
    }

    @Override
    public void openMenu(Player player) {
        if (!listening) {
            listening = true;
            Bukkit.getPluginManager().registerEvents(new MenuListener(), API.getJavaPlugin());
        }
        update();
        player.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    private static class MenuListener implements Listener {

        @EventHandler
        public void onClick(InventoryClickEvent e) {
            if (!(e.getInventory().getHolder() instanceof FenvolixMenu menu)) return;
            e.setCancelled(true);
            Consumer<ClickType> click = menu.clicks.get(e.getRawSlot());
            if (click != null) click.accept(e.getClick());
        }
    }
}
