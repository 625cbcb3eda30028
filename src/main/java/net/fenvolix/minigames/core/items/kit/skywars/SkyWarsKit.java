/*
 * Describes a SkyWars kit: its items per level, reward tier, material, and icon suppliers for the
 * locked, unlocked and selected states, with the purchase cost following from the tier.
 */
package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItemsData;

import org.bukkit.Material;

public interface SkyWarsKit extends Kit {

    KitItemsData getKitItemsData();

    RewardTier getRewardTier();

    Material getMaterial();

    KitIconSupplier getLocked();

    KitIconSupplier getUnlocked();

    KitIconSupplier getSelected();

    default int getCosts() {
        switch (getRewardTier()) {
            case TIER_1: return 1000;
            case TIER_2: return 2500;
            case TIER_3: return 3000;
            case TIER_4: return 4500;
            case TIER_5: return 7500;
        }

        // Reached for any tier the switch does not list, which is priced like tier 1.
        return 1000;
    }
}
