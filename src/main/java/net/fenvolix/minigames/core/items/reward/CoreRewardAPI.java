/*
 * Keeps the pool of reward items and turns it into a weighted random collection for each chance
 * tier. Items enter through addItem. getRandomCollection builds a tier's collection on its first
 * request and caches it in the rewards map, so items added after that request are missing from
 * that tier's collection.
 */
package net.fenvolix.minigames.core.items.reward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.reward.RewardAPI;
import net.fenvolix.minigames.api.reward.RewardChanceTier;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.util.RandomCollection;

public class CoreRewardAPI implements RewardAPI {

    /**
     * getRewardItems() returns this live list, so callers can change it directly, and duplicates
     * are kept.
     */
    private final List<RewardItem> rewardItems = new ArrayList<>();
    private final Map<RewardChanceTier, RandomCollection<RewardItem>> rewards = new HashMap<>();

    @Override
    public List<RewardItem> getRewardItems() {
        return rewardItems;
    }

    @Override
    public void addItem(RewardItem item) {
        // Null items are dropped without notice.
        if (item == null)
            return;

        rewardItems.add(item);
    }

    @Override
    public <T extends RewardItem> List<T> getRewardItems(Class<T> clazz) {
        List<T> items = new ArrayList<>();

        for (RewardItem item : rewardItems) {
            if (clazz.isInstance(item))
                items.add(clazz.cast(item));
        }

        return items;
    }

    @Override
    public RandomCollection<RewardItem> getRandomCollection(RewardChanceTier tier) {
        // A cache miss builds the collection once and stores it for later calls.
        RandomCollection<RewardItem> collection = getRewards().get(tier);

        if (collection == null) {
            collection = new RandomCollection<>();
            initCollection(collection, tier);
            getRewards().put(tier, collection);
        }

        return collection;
    }

    private void initCollection(RandomCollection<RewardItem> randomCollection, RewardChanceTier tier) {
        for (RewardItem item: getRewardItems()) {
            //Add value to random collection with probability and make sure its not a NONE value
            if(item.getRewardTier() != null && item.getRewardTier() != RewardTier.NONE) {
                // The weight is the tier's chance for the item's reward tier, raised by 30% when
                // increasedChance is set: a chance of 10 becomes 13.
                randomCollection.add(tier.getChance(item.getRewardTier()) * (item.increasedChance() ? 1.3 : 1 ), item);
            }
        }
    }

    public Map<RewardChanceTier, RandomCollection<RewardItem>> getRewards() {
        return rewards;
    }

}
