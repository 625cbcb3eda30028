/*
 * Defines the win-effect cosmetic named "Random" under ID 58, which is always unlocked.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

public class RandomWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Random";
    }

    /**
     * The ID must not match any other cosmetic's, because IngameCosmeticHandler skips a second
     * cosmetic with an ID it already holds.
     */
    @Override
    public int getId() {
        return 58;
    }

    @Override
    public void run(GameUser user) {

    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

}
