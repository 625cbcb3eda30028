/*
 * Names the four armor slots of a suit and maps a material to one of them by its enum name.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import org.bukkit.Material;

public enum SuitArmor {

    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS;

    public static SuitArmor getByMaterial(Material material) {
        String name = material.toString();
        // Checked in the order BOOTS, CHESTPLATE, LEGGINGS; any other material, such as
        // DIAMOND_HELMET or STONE, falls through to HELMET.
        if (name.contains("BOOTS")) {
            return BOOTS;
        } else if (material.toString().contains("CHESTPLATE")) {
            return CHESTPLATE;
        } else if (material.toString().contains("LEGGINGS")) {
            return LEGGINGS;
        } else {
            return HELMET;
        }
    }
}
