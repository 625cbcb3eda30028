/*
 * Defines the always-unlocked shop-keeper skin named "Random" under ID 721. It tells its base
 * class to spawn a plain Villager as the shop entity.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;

public class RandomShopKeeperSkin extends AbstractShopKeeperSkin {

    /**
     * The base class uses this entity class to decide what kind of entity stands in as the shop
     * keeper.
     */
    @Override
    public Class<? extends Entity> getShopEntity() {
        return Villager.class;
    }

    @Override
    public int getId() {
        return 721;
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
