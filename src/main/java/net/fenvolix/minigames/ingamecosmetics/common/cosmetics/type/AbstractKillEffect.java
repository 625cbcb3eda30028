/*
 * Base for kill-effect cosmetics: it fixes the type to CosmeticType.KILL_EFFECT and leaves
 * run(GameUser) from KillEffect to each subclass.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

public abstract class AbstractKillEffect extends AbstractIngameCosmetic implements KillEffect {

    @Override
    public CosmeticType getType() {
        return CosmeticType.KILL_EFFECT;
    }
}
