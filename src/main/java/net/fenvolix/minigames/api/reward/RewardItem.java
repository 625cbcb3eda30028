package net.fenvolix.minigames.api.reward;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.RewardTier;

import org.bukkit.inventory.ItemStack;

public interface RewardItem extends Identifiable, Nameable {

    RewardTier getRewardTier();

    ItemStack getIcon();

    /**
     * @return the mode the reward is for, or null if for every mode
     */
    default Mode getMode() {
        // Null unless overridden, so an item applies to every mode by default.
        return null;
    }

    /**
     * False unless an implementation overrides it to mark the item for a raised chance.
     */
    default boolean increasedChance() {
        return false;
    }
}
