/*
 * Read-only view of a queued cosmetic entry tied to a game mode, with id and timestamp.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface IngameCosmeticQueueData extends QueueData {

    String getGameMode();

    int getCosmeticId();

    long getTimestamp();
}
