package net.fenvolix.minigames.api.reward;

import net.fenvolix.minigames.api.game.RewardTier;

/**
 * Weights of the reward tiers for one kind of draw.
 */
public interface RewardChanceTier {

    /**
     * Weight of the given tier for this kind of draw.
     */
    double getChance(RewardTier tier);
}
