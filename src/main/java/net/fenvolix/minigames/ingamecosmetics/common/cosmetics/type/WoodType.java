/*
 * Contract for wood type cosmetics: granting wood to a user, plus an optional placed block that is
 * null unless overridden, so callers must handle null.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.inventory.ItemStack;

public interface WoodType extends IngameCosmetic {

    void onReceive(GameUser user, int amount);

    @Nullable default ItemStack getPlacedWoodBlock() {
        return null;
    }
}
