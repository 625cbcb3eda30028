/*
 * Base for bed-destroy cosmetics: it fixes the type to CosmeticType.BED_DESTROY and leaves
 * run(Location) from BedDestroy to subclasses.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

public abstract class AbstractBedDestroy extends AbstractIngameCosmetic implements BedDestroy {

    @Override
    public CosmeticType getType() {
        return CosmeticType.BED_DESTROY;
    }

}
