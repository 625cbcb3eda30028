/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.LivingEntity. */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, Damageable, ProjectileSource {

    double getEyeHeight();

    Location getEyeLocation();

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    void setRemoveWhenFarAway(boolean remove);

    EntityEquipment getEquipment();

    void setCanPickupItems(boolean pickup);
}
