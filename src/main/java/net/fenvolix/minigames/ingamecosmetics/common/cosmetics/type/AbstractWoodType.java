/*
 * Base for wood type cosmetics: it fixes the type to WOOD_TYPE and gives a user the subclass's
 * wood block in the requested amount.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.inventory.ItemStack;

public abstract class AbstractWoodType extends AbstractIngameCosmetic implements WoodType {

    @Override
    public CosmeticType getType() {
        return CosmeticType.WOOD_TYPE;
    }

    @Override
    public void onReceive(GameUser user, int amount) {
        // The clone means the builder works on a copy, so the stack getWoodBlock returns is never
        // the one handed to the inventory.
        user.getInventory().addItem(new ItemBuilder(this.getWoodBlock().clone()).setAmount(amount).toItemStack());
    }

    protected abstract ItemStack getWoodBlock();
}
