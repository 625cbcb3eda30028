package net.fenvolix.minigames.api.queue;

import java.util.function.Supplier;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.types.GlobalUser;

/**
 * Stores rewards in a user's queue, to be handed out where and when that user next plays.
 */
public interface QueueAPI {

    void saveQueueData(GlobalUser user, QueueData queueData);

    void saveQueueData(GlobalUser user, QueueData queueData, Supplier<Void> callback);

    QueueData getLootBoxQueueImpl(int amount);

    QueueData getLootBoxQueueImpl(int amount, Rarity rarity);

    QueueData getLootBoxQueueImpl(int amount, Rarity rarity, String lootboxType);

    QueueData getGemsQueueImpl(int amount);

    QueueData getHalloweenQueueImpl();

    QueueData getEastergameQueueImpl();
}
