package net.fenvolix.minigames.core.items.kit;

import lombok.Getter;

import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.inventory.ItemStack;

/**
 * One item of a kit; armour pieces carry their slot. The item is built once, so the kit types can change it.
 */
@Getter
public class KitItem {

    private final ArmorType armorType;
    private final ItemStack itemStack;

    public KitItem(ItemBuilder builder) {
        this(null, builder);
    }

    public KitItem(ArmorType armorType, ItemBuilder builder) {
        this.armorType = armorType;
        this.itemStack = builder.toItemStack();
    }

}
