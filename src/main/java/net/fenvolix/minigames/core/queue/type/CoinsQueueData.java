/*
 * Read-only view of a queued coins entry, with its game mode string.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface CoinsQueueData extends QueueData {

    String getGameMode();

    int getCoins();
}
