/*
 * Read-only view of a queued entry holding a box type and game mode.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

public interface RandomCosmeticQueueData extends QueueData {

    String getBoxType();

    String getGameMode();
}
