package net.fenvolix.minigames.core.items.kit.item;

/**
 * The armour slot a kit item is worn in.
 */
public enum ArmorType {

    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS

}
