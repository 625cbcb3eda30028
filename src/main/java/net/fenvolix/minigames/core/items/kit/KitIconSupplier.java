package net.fenvolix.minigames.core.items.kit;

import org.bukkit.inventory.ItemStack;

/**
 * Builds a kit's menu icon for a kit level.
 */
@FunctionalInterface
public interface KitIconSupplier {

    ItemStack getIcon(int level);

}
