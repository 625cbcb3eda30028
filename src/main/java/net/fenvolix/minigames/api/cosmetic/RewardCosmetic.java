package net.fenvolix.minigames.api.cosmetic;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

import org.bukkit.inventory.ItemStack;

/**
 * A cosmetic that can be won, carrying its rarity, icon, type and the box type it belongs to.
 */
public interface RewardCosmetic extends Nameable, Identifiable {

    /**
     * @return The rarity of the reward cosmetic.
     */
    Rarity getRarity();

    /**
     * @return The icon of the reward cosmetic. (The ItemStack which represents the cosmetic)
     */
    ItemStack getIcon();

    /**
     * Defines the type of the cosmetic. ({@link CosmeticType})
     *
     * @return The {@link CosmeticType} of the cosmetic.
     */
    CosmeticType getType();

    /**
     * Defines in which box the cosmetic lives in.
     *
     * @return The {@link BoxType} of the cosmetic.
     */
    BoxType getBoxType();

}
