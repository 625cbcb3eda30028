/*
 * Read-only view of a queued entry with an internal name and a Rarity from
 * getLootBoxRarityInstead.
 */
package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.queue.QueueData;

public interface LevelBracketColorQueueData extends QueueData {

    String getInternalName();

    Rarity getLootBoxRarityInstead();
}
