/*
 * Callback for code that reacts when a refresh adds new boosters to the cache.
 */
package net.fenvolix.minigames.core.game.boosters.api;

import java.util.Collection;

import net.fenvolix.minigames.core.game.boosters.ActiveBooster;

public interface BoosterListener {

    void onBoostersReceived(Collection<ActiveBooster> boosters);
}
