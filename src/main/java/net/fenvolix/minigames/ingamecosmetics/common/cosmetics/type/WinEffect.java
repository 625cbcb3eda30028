/*
 * Contract for win-effect cosmetics, each run given only the game user concerned.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

public interface WinEffect extends IngameCosmetic {

    void run(GameUser user);
}
