package net.fenvolix.minigames.api.cosmetic;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

/**
 * Base for cosmetics: a named, identifiable item with a CosmeticType.
 */
public interface Cosmetic extends Nameable, Identifiable {

    /**
     * @return The {@link CosmeticType} from this cosmetic.
     */
    CosmeticType getType();
}
