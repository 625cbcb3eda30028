/*
 * Defines the always-unlocked wood-type cosmetic named "Random" under ID 513. It gives the
 * AbstractWoodType base class the item that serves as its wood block.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WoodType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RandomWoodType extends AbstractWoodType implements WoodType {

    /**
     * Builds a new WOOD item stack on every call, with durability (data value) set to 0. Callers
     * therefore never share one stack.
     */
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemBuilder(Material.WOOD).setDurability((short) 0).toItemStack();
    }

    @Override
    public int getId() {
        return 513;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

}
