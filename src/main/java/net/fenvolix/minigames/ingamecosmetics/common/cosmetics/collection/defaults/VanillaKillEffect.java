/*
 * An always-unlocked "None" kill effect with id 229. Its run receives the user but does nothing,
 * so a kill proceeds with no added effect when this is selected.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

public class VanillaKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public int getId() {
        return 229;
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
