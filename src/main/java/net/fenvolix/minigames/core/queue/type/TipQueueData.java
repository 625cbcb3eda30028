/*
 * Read-only view of a queued tip entry: game mode plus coin and experience amounts.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface TipQueueData extends QueueData {

    String getGameMode();

    int getTipCoins();

    int getTipExperience();
}
