/*
 * Holds the registered reward items, filters them by class, and gives a weighted random pool per
 * chance tier.
 */
package net.fenvolix.minigames.api.reward;

import java.util.List;

import net.fenvolix.minigames.util.RandomCollection;

public interface RewardAPI {

    List<RewardItem> getRewardItems();

    void addItem(RewardItem item);

    <T extends RewardItem> List<T> getRewardItems(Class<T> clazz);

    RandomCollection<RewardItem> getRandomCollection(RewardChanceTier tier);
}
