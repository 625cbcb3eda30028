/*
 * Marks a cosmetic as a win effect by fixing its type to WIN_EFFECTS. It keeps the id-based
 * identity of AbstractIngameCosmetic.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

public abstract class AbstractWinEffect extends AbstractIngameCosmetic implements WinEffect {

    @Override
    public CosmeticType getType() {
        return CosmeticType.WIN_EFFECTS;
    }
}
