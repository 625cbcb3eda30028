/*
 * Read-only view of a queued entry with an int amount, a Rarity and a lootbox type string.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.queue.QueueData;

public interface LootBoxQueueData extends QueueData {

    int getAmount();

    Rarity getRarity();

    String getLootboxType();
}
