/*
 * Spawns shop keeper entities for skin cosmetics, either of the subclass's entity class or as a
 * blacksmith villager. Both paths run the same steps in order: handleEntity resets the entity,
 * AIUtils.handleNBT is applied, then the afterSpawn hook lets a subclass customise it. Because the
 * hook runs last, equipment it adds is not wiped by the clear in handleEntity.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.AIUtils;

import org.bukkit.Location;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;

public abstract class AbstractShopKeeperSkin extends AbstractIngameCosmetic implements ShopKeeperSkin {

    @Override
    public LivingEntity spawnShopKeeper(Location l) {
        final Entity e = l.getWorld().spawn(l, this.getShopEntity());
        // Later steps need LivingEntity methods, so any other class returned by getShopEntity
        // raises UnsupportedOperationException.
        if (!(e instanceof LivingEntity)) throw new UnsupportedOperationException("Shop Keeper skin has to be a living entity.");

        final LivingEntity entity = (LivingEntity)e;

        this.handleEntity(entity);
        AIUtils.handleNBT(entity, true, true);
        this.afterSpawn(entity);
        return entity;
    }

    @Override
    public LivingEntity spawnDefaultShopKeeper(Location l) {
        final Villager v = (Villager) l.getWorld().spawn(l, Villager.class);
        v.setProfession(Villager.Profession.BLACKSMITH);

        this.handleEntity(v);
        AIUtils.handleNBT(v, true, true);
        this.afterSpawn(v);
        return v;
    }

    protected static void handleEntity(LivingEntity e) {
        e.setRemoveWhenFarAway(false);
        e.setCanPickupItems(false);
        e.getEquipment().clear();

        if (e instanceof Ageable) ((Ageable) e).setAdult();
        // Zombie has its own baby flag, set separately from Ageable.
        if (e instanceof Zombie) ((Zombie) e).setBaby(false);

        if (e.getVehicle() != null) e.getVehicle().remove();
    }

    public void afterSpawn(LivingEntity e) {}

    @Override
    public CosmeticType getType() {
        return CosmeticType.SHOPKEEPER_SKIN;
    }

}
