/*
 * Describes a SkyWars box as a box with a reward tier, a display material, an item builder and
 * three menu items for its unlocked, selected and locked states, plus a price taken from its tier.
 */
package net.fenvolix.minigames.core.items.box.skywars;

import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface SkyWarsBox extends Box {

    RewardTier getRewardTier();

    Material getMaterial();

    ItemBuilder getBuilder();

    ItemStack getUnlocked();

    ItemStack getSelected();

    ItemStack getLocked();

    /**
     * Maps the tier to a price. For example, TIER_4 gives 4500, and any tier not listed, such as
     * NONE, falls through to 1000.
     */
    default int getCosts() {
        switch (getRewardTier()) {
            case TIER_1: return 1000;
            case TIER_2: return 2500;
            case TIER_3: return 3000;
            case TIER_4: return 4500;
            case TIER_5: return 7500;
        }

        return 1000;
    }
}
