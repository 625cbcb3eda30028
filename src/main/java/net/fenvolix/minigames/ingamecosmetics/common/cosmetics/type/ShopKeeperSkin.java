/*
 * Contract for shop keeper skins: the entity class to use, a spawn using that skin, and a spawn of
 * the default keeper at a location.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public interface ShopKeeperSkin extends IngameCosmetic {

    Class<? extends Entity> getShopEntity();

    LivingEntity spawnShopKeeper(Location l);

    LivingEntity spawnDefaultShopKeeper(Location l);

}
