/*
 * Contract for kill messages: the full set of texts for a KillType, and one of them chosen per
 * call.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import java.util.Collection;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public interface KillMessage extends IngameCosmetic {

    Collection<String> getMessages(KillType killType);

    String getRandomMessage(KillType killType);
}
