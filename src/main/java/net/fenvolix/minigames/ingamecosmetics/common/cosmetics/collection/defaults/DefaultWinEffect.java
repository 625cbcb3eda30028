/*
 * An always-unlocked "None" win effect with id 57. Its run ignores the user and does nothing, so a
 * player who selects it wins with no added effect.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

public class DefaultWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public int getId() {
        return 57;
    }

    @Override
    public void run(GameUser user) {
        // none
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }
}
