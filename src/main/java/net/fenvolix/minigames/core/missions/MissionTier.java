/*
 * Fixed mission tiers, each holding a display name, a colour-code prefix and a menu icon; NONE has
 * empty strings and an AIR item.
 */
package net.fenvolix.minigames.core.missions;

import lombok.Getter;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum MissionTier {

    NONE("", "", new ItemStack(Material.AIR)),
    /**
     * Each numbered tier's icon is a player-skull item built by ItemBuilder with its own texture
     * value passed to setSkullOwnerNMS; all icons are built once, when the enum class initializes.
     */
    TIER_1("Tier I", "&3", new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
            .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmQxMGFkODhjOTZjZmFmM2Q3Y2I4ZmViODlkZTQ2ZTIxMzg4MmEyZjFlYjRiMjIyODg0YzZlNWRkMjY0ZjE3NyJ9fX0=")
            .toItemStack()),
    TIER_2("Tier II", "&6", new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
            .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmFiOTNkNzAzNjhlMDVkNTNiNzY0NzBmNjEzMWEzYTgzNzFhZTY5OGFlMzJiOGM5NjIxYWI2NWI0YWZmOGEyZCJ9fX0=")
            .toItemStack()),
    TIER_3("Tier III", "&c", new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
            .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzFmZTdhYzJlNWEzNzYyMDE0YzY4NDA3ZTdiZGM3OGY0N2I1ZjM5OTU5ZWM3MzkwNzA0ZTQ2ZGI4MGRjYzNhNCJ9fX0=")
            .toItemStack());

    @Getter
    private final String name;

    @Getter
    private final String color;

    @Getter
    private final ItemStack icon;

    /**
     * Values are stored as given, and getIcon returns this same ItemStack instance to every
     * caller.
     */
    MissionTier(String name, String color, ItemStack icon) {
        this.name = name;
        this.color = color;
        this.icon = icon;
    }

}
