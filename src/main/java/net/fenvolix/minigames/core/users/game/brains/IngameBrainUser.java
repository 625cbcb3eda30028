/*
 * Brain bookkeeping for a player in a game. Lifetime totals come from the stored brain count and
 * per-game totals from the session stat. Adding brains respects the maximum, messages the player
 * and records the gain.
 */
package net.fenvolix.minigames.core.users.game.brains;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.BrainUser;
import net.fenvolix.minigames.core.users.game.IngameUser;

public interface IngameBrainUser extends BrainUser, IngameUser {


    @Override
    default int getBrains(boolean thisGame) {
        if (!thisGame) {
            return getBrains();
        }
        return getSessionStat(Stats.BRAINS_GATHERED);
    }

    @Override
    default void addBrains(int brains) {
        if (getBrains() >= getMaxBrains()) {
            return;
        }

        // Clamps the gain to the remaining headroom, e.g. holding 8 of 10 and adding 5 credits
        // only 2, and the message and stat show 2.
        if (getBrains() + brains > getMaxBrains()) {
            brains = getMaxBrains() - getBrains();
        }

        setBrains(getBrains() + brains);

        msg("&d+&l" + brains + "&d brain" + (brains != 1 ? "s" : ""));
        addStat(Stats.BRAINS_GATHERED, brains);
    }

}
